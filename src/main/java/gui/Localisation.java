/*
 * Keeps one shared locale and its gui/Locales bundle; getString loads the bundle when it is needed
 * and returns "Missing key " plus the key when no entry exists.
 */
package gui;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Localisation {

	protected static Locale locale = Locale.getDefault();
	protected static ResourceBundle rb;

	public static void setLocale(Locale l) {
		locale = l;
		rb = ResourceBundle.getBundle("gui/Locales",locale);
	}

	public static Locale getLocale() {
		return locale;
	}

	public static String getString(String key) {
		String out;
		if(rb == null) {
			rb = ResourceBundle.getBundle("gui/Locales", locale);
		}
		try {
			out = rb.getString(key);
		} catch(MissingResourceException ex) {
			System.err.println(ex.getMessage());
			out = "Missing key " + key;
		}
		return out;
	}
}
