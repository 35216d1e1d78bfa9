/*
 * Helpers for activities: they install a Toolbar as the AppCompat support action bar, set the
 * bar's title and subtitle, and build a context whose configuration uses a chosen language. The
 * setActionBar overloads chain from a view id to a Toolbar to the installed bar. The title helpers
 * return null instead of failing when the activity is not an AppCompatActivity, or when it has no
 * bar. changeLang also changes the JVM default locale and hands the language context to the
 * application, so its effects reach past the returned wrapper.
 */
package dk.obmenex.jobindex.ui.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import dk.obmenex.jobindex.JobindexApplication;

import java.util.Locale;

public class ActivityUtils {
    private static final String TAG = ActivityUtils.class.getSimpleName();

    /**
     * Installs the toolbar found by id and, if a bar results, turns the Up affordance on or off.
     * The bar, possibly null, is returned so callers can configure it further.
     */
    public static ActionBar setActionBar(AppCompatActivity activity, int id, boolean displayHomeAsUp) {
        ActionBar actionBar = setActionBar(activity, id);
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(displayHomeAsUp);
        }
        return actionBar;
    }

    public static ActionBar setActionBar(AppCompatActivity activity, int id) {
        // The view found by id is cast to Toolbar, so an id naming any other view type throws
        // ClassCastException.
        return setActionBar(activity, (Toolbar) activity.findViewById(id));
    }

    public static ActionBar setActionBar(AppCompatActivity activity, Toolbar toolbar) {
        // The bar is read back from the activity rather than built here, so the return value is
        // whatever AppCompat created for the toolbar.
        activity.setSupportActionBar(toolbar);
        return activity.getSupportActionBar();
    }

    public static ActionBar setActionBarTitle(FragmentActivity activity, int resId) {
        return setActionBarTitle(activity, resId, null);
    }

    /**
     * A null subtitle clears any earlier subtitle. The title is always made visible and the logo
     * display is turned off.
     */
    public static ActionBar setActionBarTitle(FragmentActivity activity, int resId, String subtitle) {
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(resId);
                actionBar.setSubtitle(subtitle);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setDisplayUseLogoEnabled(false);
            }
            return actionBar;
        } else {
            return null;
        }
    }

    public static ActionBar setActionBarTitle(FragmentActivity activity, CharSequence title) {
        return setActionBarTitle(activity, title, null);
    }

    public static ActionBar setActionBarTitle(FragmentActivity activity, CharSequence title, String subtitle) {
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(title);
                actionBar.setSubtitle(subtitle);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setDisplayUseLogoEnabled(false);
            }
            return actionBar;
        } else {
            return null;
        }
    }
    /**
     * An empty lang returns an unchanged wrapper, and lang must not be null. Otherwise a
     * configured locale with exactly that language is preferred, so its country and variant are
     * kept. Failing that, lang is combined with the first system locale's country and variant,
     * e.g. lang "da" on an en-US device gives da_US.
     */
    public static ContextWrapper changeLang(Context context, String lang) {
        if (lang.equals(""))
            return new ContextWrapper(context);
        Configuration config = context.getResources().getConfiguration();
        Locale sysLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            sysLocale = config.getLocales().get(0);
        else
            sysLocale = config.locale;
        Locale locale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList locales = config.getLocales();
            for (int i = 0; i < locales.size(); i++) {
                if (locales.get(i).getLanguage().equals(lang)) {
                    locale = locales.get(i);
                    break;
                }
            }
        } else if (config.locale.getLanguage().equals(lang))
            locale = config.locale;
        if (locale == null)
            locale = new Locale(lang, sysLocale.getCountry(), sysLocale.getVariant());

        Locale.setDefault(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(locale);
        } else
            config.locale = locale;

        // From API 17 a new configuration context is created. Older versions update the existing
        // resources in place, so the original context changes too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            context = context.createConfigurationContext(config);
        } else {
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        }

        // The application receives the language-configured context itself, not the wrapper
        // returned below.
        JobindexApplication.Companion.setJixLanguageContext(context);

        return new ContextWrapper(context);
    }
}
