/*
 * Checked exception whose message is the description of one of three ClcWizardExceptionType
 * constants, for failed moves back, forward or to finish. The static initializer builds the texts
 * with decode before wrapping each in a type, whose toString supplies the message.
 */
package com.zalvevio.api.free.wizard.dynamic;

public class ClcWizardException extends Exception {
	private static final long serialVersionUID = 4021935494444736840L;

	public static final ClcWizardExceptionType CANTMOVEPREVIOUS;

	public static final ClcWizardExceptionType CANTMOVENEXT;

	// the finish action has failed
	public static final ClcWizardExceptionType CANTFINISH;

	private static final String[] strings;
	static {
		String[] stringsLocal = new String[3];
		stringsLocal[0] = decode("");
		stringsLocal[1] = decode("");
		stringsLocal[2] = decode("");
		strings = stringsLocal;
		// Slots are used out of order: slot 1 goes to the previous-move type and slot 0 to the
		// next-move type, so reordering the array swaps their messages.
		CANTMOVEPREVIOUS = new ClcWizardExceptionType(strings[1]);
		CANTMOVENEXT = new ClcWizardExceptionType(strings[0]);
		CANTFINISH = new ClcWizardExceptionType(strings[2]);
	}

	// the strings are stored XOR-masked with a repeating five-value key
	private static String decode(String s) {
		char[] charArray = s.toCharArray();
		for (int v2 = 0; v2 < charArray.length; v2++) {
			char v11 = charArray[v2];
			charArray[v2] = ((char)(v11 ^ ((v2 % 5) == 0 ? 17 : ((v2 % 5) == 1 ? 14 : ((v2 % 5) == 2 ? 92 : ((v2 % 5) == 3 ? 78 : 112))))));
		}
		return new String(charArray).intern();
	}


	public ClcWizardException(ClcWizardExceptionType type) {
		super(type.toString());
	}

	public static final class ClcWizardExceptionType {
		private String description;

		private ClcWizardExceptionType(String description) {
			super();
			this.description = description;
		}

		@Override
		public String toString() {
			return description;
		}
	}
}
