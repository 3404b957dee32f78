/*
 * A WebView that runs a web page which sends commands to the host app by navigating to URLs.
 * handleUrl reports each URL to the optional NotifyCallback, maps the hosts of a custom scheme to
 * WebCallback calls, and hands package downloads and other app schemes to external activities. A
 * refresh command sets reloadPending, and the next scroll event posts ReloadRunnable. File chooser
 * results come in through onActivityResult, which answers whichever upload callback is pending.
 */
package com.valtavo.msdk.custom.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valtavo.msdk.XiPuSDK;
import com.valtavo.msdk.callback.NotifyCallback;
import com.valtavo.msdk.callback.WebCallback;
import com.valtavo.msdk.util.XiPuUtil;

import app.util.toast.ToastUtils;

public class BaseWebView extends WebView {
    final static String TAG = BaseWebView.class.getCanonicalName();

    Context context;
    private String currentUrl;
    private NotifyCallback urlListener;
    /**
     * Single-URI and multi-URI upload callbacks. At most one is answered for each result, and it
     * is set to null afterwards so it is answered only once.
     */
    private ValueCallback<Uri> uploadMessage;
    ValueCallback<Uri[]> uploadMessageArray;

    /**
     * Set by the refresh_window command and used up by the first onScrollChanged after it, which
     * clears the flag before posting so only one runnable is posted for each request.
     */
    boolean reloadPending;
    int oldScrollX;
    int oldScrollY;

    WebCallback webCallback;

    public BaseWebView(Context context) {
        super(context);
        this.context = context;
        initSettings();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initSettings();
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initSettings();
    }

    @Override
    protected void onCreateContextMenu(ContextMenu menu) {
        super.onCreateContextMenu(menu);
        final HitTestResult result = getHitTestResult();
        // Only image hits, plain or linked, get the extra entry with item id 1; other targets get
        // no added entry.
        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            menu.add(0, 1, 0, context.getString(XiPuUtil.selectFindRes(context,"string","xp_pic_save")))
                    .setOnMenuItemClickListener(new SaveImageMenuItemListener(this, result));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int old_l, int old_t) {
        super.onScrollChanged(l, t, old_l, old_t);
        // A previous offset of 0 is never stored, so oldScrollX and oldScrollY hold the last
        // nonzero position: a scroll from 0 to 300 leaves them as they were, while a scroll from
        // 300 to 0 stores 300.
        if (old_l != 0) {
            oldScrollX = old_l;
        }
        if (old_t != 0) {
            oldScrollY = old_t;
        }
        if (reloadPending) {
            reloadPending = false;
            postDelayed(new ReloadRunnable(this), 200);
        }
    }

    private void initSettings() {
        WebSettings settings = this.getSettings();
        // No load uses the HTTP cache, so a reload fetches the page from the network again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(false);
        // Appends a fixed marker to the platform's default user agent instead of replacing it.
        settings.setUserAgentString(settings.getUserAgentString() + "; KuaiGames-v1");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        this.requestFocus();
        this.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // These two setters exist only from API 16 and API 21, hence the version checks. File
        // pages may not read other origins, and HTTP content is never loaded into HTTPS pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        setWebViewClient(new BaseWebViewClient(this));
        setWebChromeClient(new WebChromeClientImpl(this));
    }

    public void setWebCallback(WebCallback webCallback) {
        this.webCallback = webCallback;
    }

    public void setCurrentUrl(String url) {
        this.currentUrl = url;
    }

    public void setUrlListener(NotifyCallback urlListener) {
        this.urlListener = urlListener;
    }

    /**
     * webView 拦截 url 处理
     */
    final boolean handleUrl(WebView view, String url) {
        // The listener hears every URL, even an empty one, before any decision is made. The method
        // returns true when it has handled the URL itself and false when the WebView should load
        // it normally.
        if (urlListener != null) {
            urlListener.onNotify(url);
        }

        boolean flag = false;
        if (TextUtils.isEmpty(url)) {
            view.loadUrl(currentUrl);
            flag = true;
            return flag;
        }

        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String path = uri.getPath();
        String host = uri.getHost();
        String query = uri.getQuery();

        // The custom scheme carries its command in the host part. An unknown host returns false,
        // and every known host returns true.
        if (scheme.equals("kwsdk")) {

            if (host.equals("switch_account")) {
                XiPuSDK.getInstance().logout();
                if (webCallback != null) {
                    webCallback.onCloseWebView();
                }
            } else if (host.equals("refresh_window")) {
                // the first scroll after the reload puts the page back where it was (ReloadRunnable)
                reloadPending = true;
                view.loadUrl(currentUrl);
            } else if (host.equals("close_window_pay_success") ||
                    host.equals("close_window_pay_failed") ||
                    host.equals("close_window_pay_confirm") ||
                    host.equals("close_window_pay_cancel") ||
                    host.equals("close_window")) {
                if (webCallback != null) {
                    webCallback.onHideCustomView();
                }
            } else if (host.equals("jump_url")) {
                // The target comes from the url query parameter and is opened by any activity that
                // handles ACTION_VIEW. A command without that parameter does nothing but still
                // counts as handled.
                String jumpUrl = uri.getQueryParameter("url");
                if (!TextUtils.isEmpty(jumpUrl)) {
                    Uri jumpUri = Uri.parse(jumpUrl);
                    Intent it = new Intent(Intent.ACTION_VIEW, jumpUri);
                    context.startActivity(it);
                }
            } else if (host.equals("alipay")) {
                // Each payment host forwards the whole query string, decoded by Uri.getQuery, to
                // the WebCallback method paired with it, not single parameters.
                if (webCallback != null) {
                    webCallback.onOpenUrl(query);
                }
            } else if (host.equals("wxpay")) {
                if (webCallback != null) {
                    webCallback.onLoadUrl(query);
                }
            } else if (host.equals("unpay_plugin")) {
                if (webCallback != null) {
                    webCallback.onDownload(query);
                }
            } else if (host.equals("unpay")) {
                if (webCallback != null) {
                    webCallback.onPageTitle(query);
                }
            } else {
                return flag;
            }
            flag = true;
        } else if (scheme.equals("http") || scheme.equals("https")) {
            // Web links are intercepted only when the path ends in .apk, and then go to an
            // external viewer. A path of /a/game.apk returns true, while /index.html returns false
            // and loads in place.
            if (path.endsWith(".apk")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                context.startActivity(intent);
                flag = true;
            }
        } else if (url.startsWith("mqqwpa")) {
            // Opens a fixed launcher activity of another app in a new task. If that app is
            // missing, a toast asks the user to install it.
            try {
                Intent intent = new Intent();
                ComponentName cn = new ComponentName("com.tencent.mobileqq",
                        "com.tencent.mobileqq.activity.SplashActivity");
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cn);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                ToastUtils.showLong(context.getString(XiPuUtil.selectFindRes(context,"string","xp_ask_qq_install")));
            }
            flag = true;
        } else {
            try {
                // Any other scheme is parsed as an intent URI. Adding CATEGORY_BROWSABLE and
                // clearing the explicit component and selector means only activities that accept
                // browsable links can receive it.
                Intent beginIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                beginIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                beginIntent.setComponent(null);
                beginIntent.setSelector(null);
                ((Activity) context).startActivityIfNeeded(beginIntent, -1);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                // For the two prefixes checked here, a missing handler brings up an install
                // prompt. Other failures are only logged, and the URL still counts as handled.
                if (url.startsWith("alipay")) {
                    ToastUtils.showLong(context.getString(XiPuUtil.selectFindRes(context,"string","xp_ask_alipay_install")));
                } else if (url.startsWith("weixin")) {
                    ToastUtils.showLong(context.getString(XiPuUtil.selectFindRes(context,"string","xp_ask_wechat_install")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            flag = true;
        }
        return flag;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onFileChooserResult(int requestCode, int resultCode, Intent data) {

        // Only request code 111 with a pending multi-URI callback is answered here.
        if (requestCode != 111 || uploadMessageArray == null) {
            return;
        }

        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // A multi-select result gives one URI per ClipData item, but a non-null data
                // string then replaces that array with a single URI. For example, three picked
                // files with no data string give three URIs.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        // A non-OK result delivers null. Clearing the field afterwards keeps a later result from
        // answering the same callback twice.
        uploadMessageArray.onReceiveValue(results);
        uploadMessageArray = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode != 111 || ((this.uploadMessage == null) && (this.uploadMessageArray == null)))
                return;

            Uri result = (data == null) || (resultCode != Activity.RESULT_OK) ? null : data.getData();

            // The multi-URI callback takes priority and is answered through onFileChooserResult;
            // the single-URI callback gets only data.getData().
            if (uploadMessageArray != null) {
                onFileChooserResult(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            } else if (uploadMessageArray != null) {
                uploadMessageArray.onReceiveValue(null);
                uploadMessageArray = null;
            }
        }
    }
}
