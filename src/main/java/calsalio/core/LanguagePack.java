package calsalio.core;

public class LanguagePack {
	public static LanguagePack create(String name, int language) {
		throw new UnsupportedOperationException("issue 2");
	}

	public String getTranslatedString(int languageID, String key) {
		throw new UnsupportedOperationException("issue 2");
	}
}
