/*
 * Lists the supported UI languages, each with a language code, a numeric index and a Locale, and
 * looks them up by either key. It also reads one string resource as it appears in a given language
 * by building a separate Resources object for that locale.
 */
package com.melvofen.android.saga.enums;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.melvofen.android.saga.R;

import java.util.ArrayList;
import java.util.Locale;

public enum Languages {
    /**
     * Indices equal declaration order, so they also match positions in the list from
     * getTranslatedDisplayValues.
     */
    ENGLISH("en", 0), CHINESE("zh", 1), PORTUGUESE("pt", 2), GERMAN("de", 3), SPANISH("es", 4);

    private final String langCode;
    private final int index;
    private final Locale locale;

    private Languages(String langCode, int index) {
        this.langCode = langCode;
        this.index = index;
        this.locale = new Locale(langCode);
    }

    public Locale getLocale(){ return locale;}

    /**
     * The configuration is copied before its locale is changed, so the caller's Resources keeps
     * its own settings.
     */
    public String getTranslatedLanguage(Resources res, int resId){
        Configuration conf = new Configuration(res.getConfiguration());
        conf.locale = new Locale(langCode);
        Resources resources = new Resources(res.getAssets(), res.getDisplayMetrics(), conf);
        String translated = resources.getString(resId);
        // The assets are shared: put the app's own configuration back on them.
        res.updateConfiguration(res.getConfiguration(), res.getDisplayMetrics());

        return translated;
    }

    public static ArrayList<String> getTranslatedDisplayValues(Resources res){
        ArrayList<String> list = new ArrayList<String>();

        for (Languages lang : Languages.values()) {
            list.add(lang.getTranslatedLanguage(res, R.string.language));
        }

        return list;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Unknown or null codes fall back to ENGLISH, and unknown indices do the same in the overload
     * below.
     */
    public static Languages get(String langCode) {
        for (Languages lang : Languages.values()) {
            if (lang.langCode.equals(langCode))
                return lang;
        }
        return ENGLISH;
    }

    public static Languages get(int index) {
        for (Languages lang : Languages.values()) {
            if (lang.index == index)
                return lang;
        }
        return ENGLISH;
    }
}
