// Stand-in for the installed WebView APK's androidx.webkit glue. Darkening is off until allowed.
package org.chromium.support_lib_glue;

import android.webkit.WebSettings;
import java.lang.reflect.InvocationHandler;
import java.util.WeakHashMap;
import org.chromium.support_lib_boundary.util.Features;

/**
 * Reports only algorithmic darkening as a supported feature, unlike the real WebView glue, which
 * lists many features.
 */
public class SupportLibReflectionUtil {
    private static final WeakHashMap<WebSettings, InvocationHandler> SETTINGS = new WeakHashMap<>();

    public static InvocationHandler createWebViewProviderFactory() {
        InvocationHandler converter = (proxy, method, args) -> SETTINGS.computeIfAbsent((WebSettings) args[0], s -> {
            boolean[] darkening = {false};
            return (settings, setting, value) -> value == null ? darkening[0] : (darkening[0] = (Boolean) value[0]);
        });
        return (proxy, method, args) -> method.getName().equals("getSupportedFeatures")
            ? new String[] {Features.ALGORITHMIC_DARKENING} : converter;
    }
}
