/*
 * Switches the app's locale to a requested language code, which SupportLanguageUtil resolves. On
 * Android N and later, attachBaseContext returns a new context built from a configuration carrying
 * that locale, and an empty code falls back to the system's preferred language. Earlier versions
 * instead update the existing resources in place and hand back the same context.
 */
package com.selnovan.coroutines.languange

import android.content.Context
import android.os.Build
import android.text.TextUtils

class LanguageUtil{
    companion object {
        fun applyLanguage(context: Context,newLanguage: String){
            val resources = context.resources
            val configuration = resources.configuration
            val supportLanguage = SupportLanguageUtil.getSupportLanguage(newLanguage)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.setLocale(supportLanguage);
            } else {
              configuration.locale = supportLanguage
              resources.updateConfiguration(configuration, resources.displayMetrics);
            }
        }
        fun attachBaseContext(context: Context,language: String):Context{
            // Callers use the returned context, because on N and later that context, not the
            // argument, carries the new locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return  createConfigurationResources(context, language);
            } else {
                applyLanguage(context, language);
                return context;
            }
        }

        private fun createConfigurationResources(context: Context, language: String): Context {
          val resources = context.resources
            val configuration = resources.configuration
            configuration.setLocale( if (TextUtils.isEmpty(language))
                SupportLanguageUtil.getSystemPreferredLanguage()
            else
                SupportLanguageUtil.getSupportLanguage(language))
           return context.createConfigurationContext(configuration)
        }


    }
}
