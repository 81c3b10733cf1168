// Stand-in for the WebView APK that a device has installed and Robolectric lacks.
package webview;

import android.content.pm.PackageInfo;
import android.webkit.WebView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

@Implements(WebView.class)
public class ShadowInstalledWebView extends ShadowWebView {
    @Implementation
    protected static PackageInfo getCurrentWebViewPackage() {
        // Fixed package info, unlike Android, which reports the device's installed WebView
        // package.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.webview";
        info.versionName = "124.0.6367.179";
        return info;
    }

    @Implementation
    protected static ClassLoader getWebViewClassLoader() {
        return ShadowInstalledWebView.class.getClassLoader();
    }
}
