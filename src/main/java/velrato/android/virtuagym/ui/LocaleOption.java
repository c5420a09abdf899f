/*
 * Wraps an optional Locale as a choice for DevSettings. toString supplies the label shown, which
 * is the language's display name, or "Platform default" when no language was given.
 */
package velrato.android.virtuagym.ui;

import java.util.Locale;

class LocaleOption {
    final DevSettings settings;
    final Locale locale;

    LocaleOption(DevSettings settings, String language, String country) {
        this.settings = settings;
        this.locale = new Locale(language, country);
    }

    LocaleOption(DevSettings settings) {
        this.settings = settings;
        // A null locale marks the platform-default choice.
        this.locale = null;
    }

    LocaleOption(DevSettings settings, String language) {
        this.settings = settings;
        this.locale = new Locale(language);
    }

    @Override
    public String toString() {
        if (locale != null) {
            // The name is given in the device's default locale; for example, new Locale("de")
            // reads "German" on an English device.
            return locale.getDisplayLanguage();
        }
        return "Platform default";
    }
}
