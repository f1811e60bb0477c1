/*
 * Shows a full-screen translucent dialog that hosts a web page for an authorization flow and turns
 * the page's navigations into results for an AuthListener. onCreate builds the loading overlay,
 * the optional close button and the web view, then configures the web view and starts loading url.
 * AuthWebClient arms a 120-second TimeoutTask when each page starts and cancels it when that page
 * finishes. It routes URLs that match decoded prefixes to completion, cancel, dismissal, overlay
 * control, a plugin handler or an external app. Outcomes pass through CallbackWrapper, which
 * records an event and forwards at most one outcome to the listener; dismiss empties the timeout
 * map and the handler queue before destroying the web view.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.open.webview.c;
import com.tencent.open.web.security.JniInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthDialog extends Dialog {
   /**
    * Page URL to load; submitData and one branch of shouldOverrideUrlLoading overwrite it, so
    * later reads can see a rewritten URL rather than the constructor argument.
    */
   public String url;
   public String action;
   public Context context;
   public c webView;
   public FrameLayout contentLayout;
   public Button closeButton;
   public LinearLayout loadingContainer;
   public ProgressBar progressBar;
   /**
    * Holds the result of the last submitData call; while true, the close button and back press
    * skip reporting a cancel.
    */
   public boolean submitted;
   public AuthListener callback;
   public JsUrlInterceptor pluginManager;
   public Handler handler;
   public CallbackWrapper listener;
   /**
    * Maps a page URL to the TimeoutTask posted for it, so a later page start or finish can find
    * the task and remove it from the handler; created in onCreate.
    */
   public HashMap<String, Runnable> pendingTimeouts;
   /**
    * URL of the most recent page start; a TimeoutTask fires its error only if its own URL still
    * equals this value.
    */
   public String currentUrl;
   /**
    * First path segment sent by the page through a decoded-prefix URL; appendSuffix reads its last
    * four characters.
    */
   public String pageTag;
   public FrameLayout loadingFrame;
   /**
    * Quick retries made in onReceivedError; it starts at zero and a retry needs it below one, so
    * at most one quick retry happens.
    */
   public int retryCount;
   /**
    * elapsedRealtime at the last page start, used to tell how soon after the start a load error
    * arrived.
    */
   public long pageStartTime;
   /**
    * Limit in milliseconds for a "quick" failure that earns a retry (30 seconds, set in the
    * constructor).
    */
   public long timeoutMillis;

   /**
    * The listener is wrapped before the handler is built, so the handler and every client callback
    * share one once-only CallbackWrapper; the raw listener is also kept in callback. Only the key
    * is read from the TokenCache. The pan soft-input mode shifts the window so a focused field
    * stays above the keyboard.
    */
   public AuthDialog(Context context, String action, String url, AuthListener authListener, TokenCache tokenCache) {
      super(context, android.R.style.Theme_Translucent_NoTitleBar);
      this.submitted = false;
      this.pageStartTime = 0L;
      this.timeoutMillis = 30000L;
      this.context = context;
      this.url = url;
      this.listener = new CallbackWrapper(action, url, tokenCache.getKey(), authListener);
      this.handler = new MainHandler(this.listener, context.getMainLooper());
      this.callback = authListener;
      this.action = action;
      this.pluginManager = new JsUrlInterceptor();
      this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
   }

   /**
    * Reads two decoded keys from the JSON message: an int passed to Toast as its duration and a
    * string shown as the text. If parsing or either lookup throws JSONException, the trace is
    * printed and no toast appears.
    */
   public static void showToast(Context context, String message) {
      try {
         JSONObject json = SdkUtils.parseJson(message);
         int duration = json.getInt(Decryptor.decode(""));
         String text = json.getString(Decryptor.decode(""));
         Toast.makeText(context.getApplicationContext(), text, duration).show();
      } catch (JSONException e) {
         e.printStackTrace();
      }

   }

   /**
    * Keeps everything after the first occurrence of a decoded separator in url and puts a decoded
    * base in front. If the separator is at index 5, the kept part starts at index 6; if it is
    * absent, indexOf returns -1 and substring(0) keeps the whole url. onReceivedError loads the
    * result as a fallback page.
    */
   public final String buildPageUrl() {
      String source = this.url;
      int index = this.url.indexOf(Decryptor.decode(""));
      String result = source.substring(index + 1);
      result = Decryptor.decode("") + result;
      Logger.info(Decryptor.decode(""), Decryptor.decode(""));
      return result;
   }

   /**
    * Returns text unchanged unless pageTag has at least four characters; then a decoded separator
    * and the last four characters are added, so a pageTag of "abcdef" adds "cdef".
    */
   public final String appendSuffix(String text) {
      StringBuilder builder = new StringBuilder(text);
      if(!TextUtils.isEmpty(this.pageTag) && this.pageTag.length() >= 4) {
         String tag = this.pageTag;
         String tail = tag.substring(tag.length() - 4);
         builder.append(Decryptor.decode(""));
         builder.append(tail);
      }

      return builder.toString();
   }

   /**
    * Must run after setupViews, because it configures the web view created there, and it starts
    * loading url. The view stays invisible until onPageFinished shows it, while the loading
    * overlay covers the area. A DefaultEnabledConfig is registered with pluginManager under a
    * decoded name, and then its static enabled flag is set to false. The dismiss listener calls
    * JniInterface.clearAllPWD when JniInterface.a is true and swallows any exception, so closing
    * the dialog never fails there.
    */
   @SuppressLint({"SetJavaScriptEnabled"})
   public final void setupWebView() {
      this.webView.setVerticalScrollBarEnabled(false);
      this.webView.setHorizontalScrollBarEnabled(false);
      this.webView.setWebViewClient(new AuthDialog.AuthWebClient());
      this.webView.setWebChromeClient(new WebChromeClient());
      this.webView.clearFormData();
      this.webView.clearSslPreferences();

      // Returning true consumes every long press, so the web view's own long-press handling does
      // not run.
      this.webView.setOnLongClickListener(new View.OnLongClickListener() {
         @Override
         public boolean onLongClick(View view) {
            return true;
         }
      });
      this.webView.setOnTouchListener(new View.OnTouchListener() {
         @Override
         public boolean onTouch(View view, MotionEvent event) {
            // Requests focus on down or up when the view lacks it; returning false still lets the
            // web view handle the touch itself.
            int eventAction = event.getAction();
            // take focus on touch so that the keyboard can open
            if((eventAction == MotionEvent.ACTION_DOWN || eventAction == MotionEvent.ACTION_UP) && !view.hasFocus()) {
               view.requestFocus();
            }

            return false;
         }
      });
      WebSettings settings = this.webView.getSettings();
      // Password and form-data saving are off, and form data and SSL preferences were cleared
      // above.
      settings.setSavePassword(false);
      settings.setSaveFormData(false);
      settings.setCacheMode(WebSettings.LOAD_DEFAULT);
      settings.setNeedInitialFocus(false);
      settings.setBuiltInZoomControls(true);
      settings.setSupportZoom(true);
      settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
      settings.setJavaScriptEnabled(true);
      settings.setDatabaseEnabled(true);
      // Web storage goes in an app-private directory named by a decoded string.
      String databasePath = this.context.getDir(Decryptor.decode(""), Context.MODE_PRIVATE).getPath();
      settings.setDatabasePath(databasePath);
      settings.setDomStorageEnabled(true);
      Logger.debug(Decryptor.decode(""), Decryptor.decode("") + this.url);
      // currentUrl is set before loading, so the first onPageStarted looks up this URL when it
      // clears an earlier timeout.
      this.currentUrl = this.url;
      this.webView.loadUrl(this.currentUrl);
      this.webView.setVisibility(View.INVISIBLE);
      this.webView.getSettings().setSavePassword(false);
      DefaultEnabledConfig config = new DefaultEnabledConfig();
      this.pluginManager.register(config, Decryptor.decode(""));
      DefaultEnabledConfig.enabled = false;
      super.setOnDismissListener(new DialogInterface.OnDismissListener() {
         @Override
         public void onDismiss(DialogInterface dialog) {
            try {
               if(JniInterface.a) {
                  JniInterface.clearAllPWD();
               }
            } catch (Exception e) {
            }

         }
      });
   }

   /**
    * Builds the loading overlay: a centered progress bar plus, only when action equals a decoded
    * value, a white 18sp label whose text depends on the device language. The bar and label sit in
    * a full-screen FrameLayout with a decoded background color, which the client shows and hides
    * as pages load.
    */
   public final void setupLoadingView() {
      this.progressBar = new ProgressBar(this.context);
      LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      this.progressBar.setLayoutParams(linearParams);
      this.loadingContainer = new LinearLayout(this.context);
      TextView loadingText;
      if(this.action.equals(Decryptor.decode(""))) {
         linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
         linearParams.gravity = Gravity.CENTER_VERTICAL;
         linearParams.leftMargin = 5;
         loadingText = new TextView(this.context);
         if(Locale.getDefault().getLanguage().equals(Decryptor.decode(""))) {
            loadingText.setText(Decryptor.decode(""));
         } else {
            loadingText.setText(Decryptor.decode(""));
         }

         loadingText.setTextColor(Color.rgb(255, 255, 255));
         loadingText.setTextSize(18.0F);
         loadingText.setLayoutParams(linearParams);
      } else {
         loadingText = null;
      }

      FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
      frameParams.gravity = Gravity.CENTER;
      this.loadingContainer.setLayoutParams(frameParams);
      this.loadingContainer.addView(this.progressBar);
      if(loadingText != null) {
         this.loadingContainer.addView(loadingText);
      }

      this.loadingFrame = new FrameLayout(this.context);
      frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
      frameParams.gravity = Gravity.CENTER;
      this.loadingFrame.setLayoutParams(frameParams);
      this.loadingFrame.setBackgroundColor(Color.parseColor(Decryptor.decode("")));
      this.loadingFrame.addView(this.loadingContainer);
   }

   /**
    * The button uses a decoded drawable and sits 20dp from the left and 10dp from the top. A click
    * dismisses first and then reports a cancel only if nothing was submitted, because dismiss
    * itself does not notify the listener.
    */
   public final void setupCloseButton() {
      this.closeButton = new Button(this.context);
      this.closeButton.setBackgroundDrawable(SdkUtils.loadDrawable(Decryptor.decode(""), this.context));
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
      float margin = 20.0F;
      params.leftMargin = DensityUtils.dipToPx(this.context, margin);
      margin = 10.0F;
      params.topMargin = DensityUtils.dipToPx(this.context, margin);
      this.closeButton.setLayoutParams(params);
      this.closeButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            AuthDialog.this.dismiss();
            if(!AuthDialog.this.submitted) {
               if(AuthDialog.this.listener != null) {
                  AuthDialog.this.listener.onCancel();
               }
            }

         }
      });
   }

   /**
    * The overlay and button are built first because they are added here. The web view is added
    * before the overlay so the overlay draws above it, and the close button goes last, above both.
    * The close button is added only when the url's query bundle has a decoded key whose value
    * equals a decoded string.
    */
   public final void setupViews() {
      this.setupLoadingView();
      this.setupCloseButton();
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
      this.webView = new c(this.context);
      // On API 11 and later the web view uses a software layer.
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
         this.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
      }

      this.webView.setLayoutParams(params);
      this.contentLayout = new FrameLayout(this.context);
      params.gravity = 17;
      this.contentLayout.setLayoutParams(params);
      this.contentLayout.addView(this.webView);
      this.contentLayout.addView(this.loadingFrame);
      Bundle urlParams = SdkUtils.parseUrlBundle(this.url);
      String showClose = urlParams.getString(Decryptor.decode(""));
      if(showClose != null && Decryptor.decode("").equals(showClose)) {
         this.contentLayout.addView(this.closeButton);
      }

      this.setContentView(this.contentLayout);
   }

   /**
    * Pending timeouts and every queued handler message are dropped first, so no timeout or delayed
    * retry runs against a closed dialog. The window is dismissed only when the context is an
    * Activity that is not finishing and the dialog is showing; any exception there is logged. The
    * web view is then destroyed and set to null, which the client's null check relies on.
    */
   @Override
   public void dismiss() {
      this.pendingTimeouts.clear();
      this.handler.removeCallbacksAndMessages(null);

      try {
         if(this.context instanceof Activity && !((Activity)this.context).isFinishing() && this.isShowing()) {
            super.dismiss();
            Logger.info(Decryptor.decode(""), Decryptor.decode(""));
         }
      } catch (Exception e) {
         Logger.error(Decryptor.decode(""), Decryptor.decode(""), e);
      }

      if(this.webView != null) {
         this.webView.destroy();
         this.webView = null;
      }
   }

   /**
    * Reports a cancel unless data was submitted, before the default handling closes the dialog.
    */
   @Override
   public void onBackPressed() {
      if(!this.submitted) {
         this.listener.onCancel();
      }

      super.onBackPressed();
   }

   /**
    * The title feature and fullscreen flag are set before super.onCreate, because
    * requestWindowFeature must run before content is added. Views come first, then web view setup,
    * then the timeout map.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      Window window = this.getWindow();
      if(window != null) {
         window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      }

      super.onCreate(savedInstanceState);
      if(window != null) {
         View decorView = window.getDecorView();
         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            decorView.setSystemUiVisibility(1280);
         }
      }

      this.setupViews();
      this.setupWebView();
      // The map must exist before the client's first page-start callback and before dismiss, since
      // both use it.
      this.pendingTimeouts = new HashMap<>();
   }

   @Override
   public void onStop() {
      super.onStop();
   }

   /**
    * Joins decoded pieces around both arguments and ends with the current time in milliseconds, so
    * each call loads a different string; shouldOverrideUrlLoading passes an empty second argument.
    */
   public void loadTimestampedUrl(String first, String second) {
      String target = Decryptor.decode("") + first + Decryptor.decode("") + second + Decryptor.decode("") + System.currentTimeMillis() + Decryptor.decode("");
      this.webView.loadUrl(target);
   }

   /**
    * Gets a fresh key from TokenManager and a serial from register, then rebuilds url from the
    * part before the first decoded separator, that separator, and the original query parameters
    * plus three decoded entries. The new url is stored in the field, so later reloads use it, and
    * the method returns whether SdkUtils.openApp accepted it. url must contain the separator;
    * otherwise substring(0, -1) throws StringIndexOutOfBoundsException.
    */
   public final boolean submitData() {
      TokenManager manager = TokenManager.getInstance();
      String key = manager.createKey();
      TokenManager.ServiceOptions options = new TokenManager.ServiceOptions();
      String serial = manager.register(options);
      String base = this.url;
      int index = this.url.indexOf(Decryptor.decode(""));
      base = base.substring(0, index);
      Bundle params = SdkUtils.parseUrlBundle(this.url);
      params.putString(Decryptor.decode(""), key);
      params.putString(Decryptor.decode(""), serial);
      params.putString(Decryptor.decode(""), Decryptor.decode(""));
      this.url = base + Decryptor.decode("") + HttpHelper.encodeBundle(params);
      return SdkUtils.openApp(this.context, this.url);
   }

   public class AuthWebClient extends WebViewClient {
      @Override
      public void onPageFinished(WebView view, String pageUrl) {
         super.onPageFinished(view, pageUrl);
         Logger.debug(Decryptor.decode(""), Decryptor.decode("") + pageUrl);
         AuthDialog.this.loadingFrame.setVisibility(View.GONE);
         if(AuthDialog.this.webView != null) {
            AuthDialog.this.webView.setVisibility(View.VISIBLE);
         }

         if(!TextUtils.isEmpty(pageUrl)) {
            Runnable timeout = AuthDialog.this.pendingTimeouts.remove(pageUrl);
            AuthDialog.this.handler.removeCallbacks(timeout);
         }

      }

      @Override
      public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
         Logger.debug(Decryptor.decode(""), Decryptor.decode("") + pageUrl);
         super.onPageStarted(view, pageUrl, favicon);
         AuthDialog.this.loadingFrame.setVisibility(View.VISIBLE);
         AuthDialog.this.pageStartTime = SystemClock.elapsedRealtime();
         if(!TextUtils.isEmpty(AuthDialog.this.currentUrl)) {
            Runnable previous = AuthDialog.this.pendingTimeouts.remove(AuthDialog.this.currentUrl);
            AuthDialog.this.handler.removeCallbacks(previous);
         }

         AuthDialog.this.currentUrl = pageUrl;
         AuthDialog dialog = AuthDialog.this;
         AuthDialog.TimeoutTask timeout = dialog.new TimeoutTask(dialog.currentUrl);
         AuthDialog.this.pendingTimeouts.put(pageUrl, timeout);
         AuthDialog.this.handler.postDelayed(timeout, 120000L);
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
         super.onReceivedError(view, errorCode, description, failingUrl);
         Logger.info(Decryptor.decode(""), Decryptor.decode("") + errorCode + Decryptor.decode("") + description);
         if(!SdkUtils.isNetworkConnected(AuthDialog.this.context)) {
            AuthDialog.this.listener.onError(new TextTriple(9001, Decryptor.decode(""), failingUrl));
            AuthDialog.this.dismiss();
         } else if(!AuthDialog.this.currentUrl.startsWith(Decryptor.decode(""))) {
            long elapsed = SystemClock.elapsedRealtime() - AuthDialog.this.pageStartTime;
            // retry once shortly if the failure came quickly, otherwise fall back
            if(AuthDialog.this.retryCount < 1 && elapsed < AuthDialog.this.timeoutMillis) {
               ++AuthDialog.this.retryCount;
               AuthDialog.this.handler.postDelayed(new Runnable() {
                  @Override
                  public void run() {
                     AuthDialog.this.webView.loadUrl(AuthDialog.this.currentUrl);
                  }
               }, 500L);
            } else {
               AuthDialog.this.webView.loadUrl(AuthDialog.this.buildPageUrl());
            }

         } else {
            AuthDialog.this.listener.onError(new TextTriple(errorCode, description, failingUrl));
            AuthDialog.this.dismiss();
         }
      }

      @Override
      @TargetApi(Build.VERSION_CODES.FROYO)
      public void onReceivedSslError(WebView view, final SslErrorHandler errorHandler, SslError error) {
         Logger.warn(Decryptor.decode(""), Decryptor.decode("") + error.getPrimaryError() + Decryptor.decode(""));
         String language = Locale.getDefault().getLanguage();
         String message = Decryptor.decode("");
         String positiveText = Decryptor.decode("");
         String negativeText = Decryptor.decode("");
         if(language.equals(Decryptor.decode(""))) {
            message = Decryptor.decode("");
            positiveText = Decryptor.decode("");
            negativeText = Decryptor.decode("");
         }

         AlertDialog.Builder builder = new AlertDialog.Builder(AuthDialog.this.context);
         builder.setMessage(message);
         builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               errorHandler.cancel();
            }
         });
         builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               errorHandler.cancel();
               AuthDialog.this.dismiss();
            }
         });
         builder.create().show();
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
         Logger.debug(Decryptor.decode(""), Decryptor.decode("") + requestUrl);
         if(requestUrl.startsWith(Decryptor.decode(""))) {
            JSONObject params = SdkUtils.parseUrlToJson(requestUrl);
            AuthDialog.this.submitted = AuthDialog.this.submitData();
            // When submitData fails, the parsed parameters pick a fallback: a decoded key's value
            // is loaded as a timestamped URL, a flag of 1 reloads url with a decoded suffix, and
            // otherwise another key's value, if present, is loaded.
            if(!AuthDialog.this.submitted) {
               String value = params.optString(Decryptor.decode(""), (String)null);
               if(value != null) {
                  AuthDialog dialog = AuthDialog.this;
                  String target = params.optString(Decryptor.decode(""));
                  dialog.loadTimestampedUrl(target, "");
               } else if(params.optInt(Decryptor.decode("")) == 1) {
                  AuthDialog dialog = AuthDialog.this;
                  StringBuilder builder = new StringBuilder();
                  // The joining string depends on whether url already contains a decoded marker,
                  // and a decoded suffix follows it.
                  dialog.url = builder.append(AuthDialog.this.url).append(AuthDialog.this.url.indexOf(Decryptor.decode("")) > -1?Decryptor.decode(""):Decryptor.decode("")).toString();
                  dialog.url = dialog.url + Decryptor.decode("");
                  AuthDialog.this.webView.loadUrl(AuthDialog.this.url);
               } else {
                  value = params.optString(Decryptor.decode(""), (String)null);
                  if(value != null) {
                     AuthDialog.this.webView.loadUrl(value);
                  }
               }
            }

            return true;
         } else if(requestUrl.startsWith(Decryptor.decode(""))) {
            AuthDialog.this.listener.onComplete(SdkUtils.parseUrlToJson(requestUrl));
            AuthDialog.this.dismiss();
            return true;
         } else if(requestUrl.startsWith(Decryptor.decode(""))) {
            AuthDialog.this.listener.onCancel();
            AuthDialog.this.dismiss();
            return true;
         } else if(requestUrl.startsWith(Decryptor.decode(""))) {
            AuthDialog.this.dismiss();
            return true;
         } else if(!requestUrl.startsWith(Decryptor.decode("")) && !requestUrl.endsWith(Decryptor.decode(""))) {
            if(requestUrl.startsWith(Decryptor.decode(""))) {
               try {
                  List<String> segments = Uri.parse(requestUrl).getPathSegments();
                  if(segments.isEmpty()) {
                     return true;
                  }

                  // The first path segment selects the state: 0 hides the overlay and shows the
                  // page, 1 shows the overlay, and other numbers do nothing. A non-numeric segment
                  // throws NumberFormatException, which is swallowed, and the URL is still
                  // consumed.
                  int state = Integer.valueOf(segments.get(0));
                  if(state == 0) {
                     AuthDialog.this.loadingFrame.setVisibility(View.GONE);
                     AuthDialog.this.webView.setVisibility(View.VISIBLE);
                  } else if(state == 1) {
                     AuthDialog.this.loadingFrame.setVisibility(View.VISIBLE);
                  }
               } catch (Exception e) {
               }

               return true;
            } else if(requestUrl.startsWith(Decryptor.decode(""))) {
               try {
                  List<String> segments = Uri.parse(requestUrl).getPathSegments();
                  if(!segments.isEmpty()) {
                     // Only the first path segment is kept; an empty path leaves pageTag
                     // unchanged.
                     AuthDialog.this.pageTag = segments.get(0);
                  }
               } catch (Exception e) {
               }

               return true;
            } else if(AuthDialog.this.pluginManager.handleUrl(AuthDialog.this.webView, requestUrl)) {
               return true;
            } else {
               Logger.info(Decryptor.decode(""), Decryptor.decode(""));
               // Returning false lets the web view load the URL as a normal page.
               return false;
            }
         } else {
            try {
               // A decoded prefix is stripped when present; the rest is URL-decoded and parsed.
               Uri uri = requestUrl.startsWith(Decryptor.decode(""))
                     ? Uri.parse(Uri.decode(requestUrl.substring(Decryptor.decode("").length())))
                     : Uri.parse(Uri.decode(requestUrl));
               Intent intent = new Intent(Decryptor.decode(""), uri);
               // NEW_TASK lets startActivity run from a context that is not an Activity; any
               // failure is logged and the URL is still consumed.
               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               AuthDialog.this.context.startActivity(intent);
            } catch (Exception e) {
               Logger.error(Decryptor.decode(""), Decryptor.decode(""), e);
            }

            return true;
         }
      }
   }

   /**
    * Runs on the main looper, so results and toasts are delivered on the UI thread. what 1 parses
    * obj as a JSON string and delivers it, what 2 reports a cancel, what 3 shows obj as a toast,
    * and other codes are ignored.
    */
   public class MainHandler extends Handler {
      public AuthDialog.CallbackWrapper wrapper;

      public MainHandler(AuthDialog.CallbackWrapper wrapper, Looper looper) {
         super(looper);
         this.wrapper = wrapper;
      }

      @Override
      public void handleMessage(Message message) {
         switch(message.what) {
         case 1:
            this.wrapper.parseAndDeliver((String)message.obj);
            return;
         case 2:
            this.wrapper.onCancel();
            return;
         case 3:
            AuthDialog.showToast(AuthDialog.this.context, (String)message.obj);
            return;
         default:
         }
      }
   }

   /**
    * Each outcome method forwards to delegate and then clears it, so the listener hears only the
    * first outcome; later errors and completions still record events.
    */
   public class CallbackWrapper implements AuthListener {
      public String action;
      public String url;
      public AuthListener delegate;

      public CallbackWrapper(String action, String url, String key, AuthListener delegate) {
         this.action = action;
         this.url = url;
         this.delegate = delegate;
      }

      /**
       * Text that is not valid JSON becomes error -4 whose detail is the raw response.
       */
      public final void parseAndDeliver(String response) {
         try {
            JSONObject json = SdkUtils.parseJson(response);
            this.onComplete(json);
         } catch (JSONException e) {
            e.printStackTrace();
            TextTriple error = new TextTriple(-4, Decryptor.decode(""), response);
            this.onError(error);
         }

      }

      @Override
      public void onError(TextTriple error) {
         String detail;
         if(error.title != null) {
            StringBuilder builder = new StringBuilder();
            detail = error.title;
            detail = builder.append(detail).append(this.url).toString();
         } else {
            detail = this.url;
         }

         StringBuilder eventBuilder = new StringBuilder();
         eventBuilder = eventBuilder.append(this.action);
         String eventSuffix = Decryptor.decode("");
         String eventName = eventBuilder.append(eventSuffix).toString();
         EventReporter reporter = EventReporter.getInstance();
         Long timestamp = Long.valueOf(SystemClock.elapsedRealtime());
         reporter.recordEventWithExtra(eventName, timestamp.longValue(), 0L, 0L, error.number, detail, false);
         AuthDialog.this.appendSuffix(detail);
         if(this.delegate != null) {
            this.delegate.onError(error);
            this.delegate = null;
         }

      }

      @Override
      public void onComplete(Object result) {
         JSONObject json = (JSONObject)result;
         StringBuilder eventBuilder = new StringBuilder();
         eventBuilder = eventBuilder.append(this.action);
         String eventName = Decryptor.decode("");
         eventName = eventBuilder.append(eventName).toString();
         EventReporter reporter = EventReporter.getInstance();
         Long timestamp = Long.valueOf(SystemClock.elapsedRealtime());
         int code = json.optInt(Decryptor.decode(""), -6);
         reporter.recordEventWithExtra(eventName, timestamp.longValue(), 0L, 0L, code, this.url, false);
         if(this.delegate != null) {
            this.delegate.onComplete(json);
            this.delegate = null;
         }

      }

      @Override
      public void onCancel() {
         if(this.delegate != null) {
            this.delegate.onCancel();
            this.delegate = null;
         }

      }
   }

   /**
    * Posted 120 s after a page starts. It reports error 9002 and dismisses only if currentUrl
    * still equals its URL, so a task left over from an earlier navigation does nothing.
    */
   public class TimeoutTask implements Runnable {
      public String url = "";

      public TimeoutTask(String url) {
         this.url = url;
      }

      @Override
      public void run() {
         Logger.debug(Decryptor.decode(""), Decryptor.decode("") + this.url + Decryptor.decode("") + AuthDialog.this.currentUrl);
         if(this.url.equals(AuthDialog.this.currentUrl)) {
            AuthDialog.this.listener.onError(new TextTriple(9002, Decryptor.decode(""), AuthDialog.this.currentUrl));
            AuthDialog.this.dismiss();
         }

      }
   }
}
