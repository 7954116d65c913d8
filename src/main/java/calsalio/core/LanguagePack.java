package calsalio.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

/** The texts of one language: the column of /gameTexts.EEE (KEY, then one column a language). */
public class LanguagePack {
	private Hashtable texts = new Hashtable();

	public static LanguagePack create(String name, int language) {
		LanguagePack lp = new LanguagePack();
		try {
			BufferedReader r = new BufferedReader(new InputStreamReader(LanguagePack.class.getResourceAsStream(name), StandardCharsets.UTF_8));
			for (String line; (line = r.readLine()) != null;) {
				String[] cols = line.split("\t");
				if (cols.length > language + 1)
					lp.texts.put(cols[0], cols[language + 1]);
			}
			r.close();
		} catch (IOException e) {
			Log.DEBUG_LOG(4, "Could not read " + name);
		}
		return lp;
	}

	/** A missing key comes back as the key itself, so it shows. */
	public String getTranslatedString(int languageID, String key) {
		String s = (String) texts.get(key);
		return s == null ? key : s;
	}
}
