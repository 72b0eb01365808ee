package com.zalvevio.api.free.actions;

/**
 * Describes files to import.
 */
public class ImporterData
{
}
