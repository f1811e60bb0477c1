/*
 * Runs the login flow. login stores the app id, a weak activity reference and the listener, then
 * either starts an external auth activity for request code 11101 or falls back to startLogin.
 * startLogin builds a parameter bundle, appends it to a rewritten server URL, and hands a
 * SetupRunnable to BackgroundExecutor so the dialog appears later on the UI thread. Results pass
 * outward to inward: LoginCallback stores the token, tag and ticket, then the ShowDialogCallback
 * wrapper updates tokenCache and may show a tip dialog before reaching the caller's listener. The
 * static block picks the native library directories that SetupRunnable loads from.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class WebAuthLogin extends AuthBase {
	static {
		Decryptor.decode("");
		Decryptor.decode("");
		Decryptor.decode("");
		Decryptor.decode("");
	}


	/**
	 * Set by login and sent in both the intent bundle and the web login parameters.
	 */
	public String appId;

	/**
	 * Weak so that a pending login does not keep the activity alive; SetupRunnable, retryAuth and
	 * showTipDialog each stop quietly when it is null or cleared.
	 */
	public WeakReference<Activity> activityRef;

	/**
	 * Replaced by a ShowDialogCallback wrapper on both login paths, and nulled by clearCallback
	 * once LoginCallback has delivered a result.
	 */
	public AuthListener callback;

	/**
	 * Boolean extra read from the calling activity's intent; when true, login skips the auth
	 * activity and goes straight to the web dialog.
	 */
	public static final String EXTRA_SKIP_FLAG = Decryptor.decode("");

	/**
	 * Both paths are overwritten by the static block below, which runs after these initializers
	 * because of textual order; SetupRunnable passes them to AppUtils.loadLibrary.
	 */
	public static String sdkDir = Decryptor.decode("");
	public static String sdkDirFull = sdkDir + Decryptor.decode("");

	// Picks the native library directory for the device ABI.
	static {

		// A null or empty ABI string goes to the outer else branch instead of being compared.
		if (Build.CPU_ABI != null && !Build.CPU_ABI.equals("")) {

			if (Build.CPU_ABI.equalsIgnoreCase(Decryptor.decode(""))) {

				sdkDir = Decryptor.decode("");

				// sdkDirFull is rebuilt from the new sdkDir in every branch, so the pair always
				// matches; the value computed from the old sdkDir at the field initializer is
				// replaced.
				sdkDirFull = sdkDir + Decryptor.decode("");
				Logger.info(Decryptor.decode(""), Decryptor.decode(""));

			} else if (Build.CPU_ABI.equalsIgnoreCase(Decryptor.decode(""))) {

				sdkDir = Decryptor.decode("");

				sdkDirFull = sdkDir + Decryptor.decode("");
				Logger.info(Decryptor.decode(""), Decryptor.decode(""));
			} else if (Build.CPU_ABI.equalsIgnoreCase(Decryptor.decode(""))) {

				sdkDir = Decryptor.decode("");

				sdkDirFull = sdkDir + Decryptor.decode("");
				Logger.info(Decryptor.decode(""), Decryptor.decode(""));
			} else {

				sdkDir = Decryptor.decode("");

				sdkDirFull = sdkDir + Decryptor.decode("");
				Logger.info(Decryptor.decode(""), Decryptor.decode(""));

			}
		} else {

			sdkDir = Decryptor.decode("");

			sdkDirFull = sdkDir + Decryptor.decode("");
			Logger.info(Decryptor.decode(""), Decryptor.decode(""));

		}
	}

	/**
	 * Inner class using the outer tokenCache and activityRef. Cancel and error are forwarded
	 * unchanged, while a completed JSON result refreshes tokenCache and may first show a tip
	 * dialog with a retry button.
	 */
	public class ShowDialogCallback implements AuthListener {
		/**
		 * codeKey and msgKey are the JSON keys that onComplete reads; url is the request path that
		 * retryAuth uses.
		 */
		public final String codeKey = Decryptor.decode("");

		public final String msgKey = Decryptor.decode("");
		public final String url = Decryptor.decode("");

		/**
		 * Every forward reads through this reference and skips the call if it is empty.
		 */
		public WeakReference<AuthListener> callbackRef;
		// keeps the caller's listener, which this wrapper replaces, alive until the result
		public final AuthListener heldCallback;

		public ShowDialogCallback(AuthListener callBack) {
			heldCallback = callBack;
			callbackRef = new WeakReference<AuthListener>(callBack);
		}

		@Override
		public void onCancel() {
			// get() is called twice; the strong heldCallback field keeps the referent alive, so
			// the second call cannot return null.
			if (callbackRef.get() != null) {
				callbackRef.get().onCancel();
			}
		}

		@Override
		public void onError(TextTriple e) {			
			if (callbackRef.get() != null) {
				callbackRef.get().onError(e);
			}
		}

		@Override
		public void onComplete(Object response) {

			// A null response is dropped without notifying the listener; any non-null response
			// must be a JSONObject or the cast throws.
			if (response != null) {
				JSONObject json = (JSONObject) response;

				if (json != null) {
					// A code of 1 together with a message shows a tip dialog first.
					boolean needTip = false;
					String msg;
					// If getInt throws, needTip stays false; if getString throws after a code of
					// 1, msg becomes empty. Either way the tip is skipped.
					try {
						if (json.getInt(codeKey) == 1) {
							needTip = true;
						}
						msg = json.getString(msgKey);
					} catch (JSONException e) {
						Logger.warn(Decryptor.decode(""), Decryptor.decode(""));
						msg = "";
					}

					// The single-argument URLDecoder.decode uses the platform default charset and
					// turns '+' into a space, e.g. "a+b%21" becomes "a b!".
					msg = URLDecoder.decode(msg);
					Logger.info(Decryptor.decode(""), Decryptor.decode("") + msg + Decryptor.decode("") + needTip);
					// On the tip path the listener is not called here; the dialog's buttons and
					// cancel handler deliver the same response later. On the direct path
					// tokenCache is updated only when a live listener exists.
					if (needTip && !TextUtils.isEmpty(msg)) {
						if (tokenCache != null) {
							tokenCache.update(json);
						}
						// The listener passed may be null; the dialog's handlers check it before
						// calling.
						showTipDialog(msg, callbackRef.get(), response);
						Logger.info(Decryptor.decode(""), Decryptor.decode(""));
					} else {
						if (callbackRef.get() != null) {

							if (tokenCache != null) {

								tokenCache.update(json);
							}

							callbackRef.get().onComplete(response);

						} else {
							Logger.info(Decryptor.decode(""), Decryptor.decode(""));
						}
					}
				}
			}
		}

		/**
		 * Reads an asset through the application context. A name ending with the decoded suffix is
		 * decoded as a bitmap and wrapped with its nine-patch chunk; any other name goes through
		 * Drawable.createFromStream. Returns null when the open throws IOException, or when
		 * decoding runs out of memory or yields no bitmap.
		 */
		public final Drawable loadAssetDrawable(String fileName, Context mContext) {
			Drawable result = null;
			AssetManager assets = mContext.getApplicationContext().getAssets();
			try {
				InputStream is = assets.open(fileName);
				if (is == null) {
					return null;
				}

				if (fileName.endsWith(Decryptor.decode(""))) {
					Bitmap bmp = null;
					try {
						bmp = BitmapFactory.decodeStream(is);
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
					}
					if (bmp == null) {
						return null;
					}
					byte[] chunk = bmp.getNinePatchChunk();
					NinePatch.isNinePatchChunk(chunk);
					// The empty Rect gives the drawable zero padding.
					result = new NinePatchDrawable(bmp, chunk, new Rect(), null);
				} else {
					result = Drawable.createFromStream(is, fileName);
					is.close();
				}
				return result;
			} catch (IOException e) {
				e.printStackTrace();
			}
			return result;
		}

		/**
		 * Builds the tip dialog content in code: the icon at the left, a two-line message to its
		 * right, a divider under the icon, and a row of two buttons under the divider. Sizes are
		 * dp values multiplied by display density, e.g. at density 2.0 the 60 dp icon is 120 px
		 * and the panel is 558 by 326 px.
		 */
		public final View buildDialogView(final Context context, Drawable icon, String message, final View.OnClickListener retryListener, final View.OnClickListener cancelListener) {

			DisplayMetrics dm = new DisplayMetrics();
			((WindowManager) context.getSystemService(Decryptor.decode(""))).getDefaultDisplay().getMetrics(dm);
			final float scale = dm.density;

			RelativeLayout viewLayout = new RelativeLayout(context);

			ImageView imageView = new ImageView(context);
			imageView.setImageDrawable(icon);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// Ids 1, 3 and 5 are anchors for the RelativeLayout rules below; changing one means
			// updating every rule that names it.
			imageView.setId(1);
			int iconWidth = (int) (60f * scale);
			int borderWidth = (int) (14f * scale);
			int border2Width = (int) (18f * scale);
			RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(iconWidth, iconWidth);
			lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			lp1.setMargins(0, border2Width, (int) (6f * scale), border2Width);
			viewLayout.addView(imageView, lp1);

			TextView text = new TextView(context);
			text.setText(message);
			text.setTextSize(14);
			text.setGravity(Gravity.LEFT);
			text.setIncludeFontPadding(false);
			text.setPadding(0, 0, 0, 0);
			// Fixes the text height at two lines whatever the message length, matching the panel's
			// fixed height.
			text.setLines(2);
			text.setId(5);
			int text_w = (int) (185f * scale);
			text.setMinWidth(text_w);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.RIGHT_OF, 1);
			lp.addRule(RelativeLayout.ALIGN_TOP, 1);
			float border3Width = 5f * scale;
			lp.setMargins(0, 0, (int) border3Width, 0);
			viewLayout.addView(text, lp);

			View lineView = new View(context);
			lineView.setBackgroundColor(Color.rgb(0xd6, 0xd6, 0xd6));
			lineView.setId(3);
			// The divider is 2 raw pixels high, not scaled by density, and runs from the icon's
			// left edge to the text's right edge.
			lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 2);
			lp.addRule(RelativeLayout.BELOW, 1);
			lp.addRule(RelativeLayout.ALIGN_LEFT, 1);
			lp.addRule(RelativeLayout.ALIGN_RIGHT, 5);
			int border5Width = (int) (12f * scale);
			lp.setMargins(0, 0, 0, border5Width);
			viewLayout.addView(lineView, lp);

			android.widget.LinearLayout.LayoutParams bottom_buttons_params = null;

			LinearLayout bottomLy = new LinearLayout(context);

			lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

			lp.addRule(RelativeLayout.ALIGN_LEFT, 1);
			lp.addRule(RelativeLayout.ALIGN_RIGHT, 5);
			lp.addRule(RelativeLayout.BELOW, 3);

			Button cancel = new Button(context);
			cancel.setText(Decryptor.decode(""));
			// loadAssetDrawable may return null, which leaves the button without a background.
			cancel.setBackgroundDrawable(loadAssetDrawable(Decryptor.decode(""), context));
			cancel.setTextColor(Color.rgb(0x24, 0x61, 0x83));
			cancel.setTextSize(20);
			cancel.setOnClickListener(cancelListener);
			cancel.setId(4);

			int button_h = (int) (45f * scale);
			// Width 0 with weight 1 on both buttons splits the row's width evenly between them.
			bottom_buttons_params = new android.widget.LinearLayout.LayoutParams(0, button_h);
			int buttonMargin = (int) (4f * scale);
			int buttonMargin2 = (int) (4f * scale);
			bottom_buttons_params.leftMargin = buttonMargin2;
			bottom_buttons_params.rightMargin = borderWidth;

			bottom_buttons_params.weight = 1;
			bottomLy.addView(cancel, bottom_buttons_params);

			Button confirm = new Button(context);
			confirm.setText(Decryptor.decode(""));
			confirm.setTextSize(20);
			confirm.setTextColor(Color.rgb(255, 255, 255));
			confirm.setBackgroundDrawable(loadAssetDrawable(Decryptor.decode(""), context));
			confirm.setOnClickListener(retryListener);


			bottom_buttons_params = new android.widget.LinearLayout.LayoutParams(0, button_h);
			bottom_buttons_params.weight = 1;
			bottom_buttons_params.rightMargin = buttonMargin;

			bottomLy.addView(confirm, bottom_buttons_params);

			viewLayout.addView(bottomLy, lp);

			// The panel size is fixed at 279 by 163 dp, not measured from its content.
			int view_w = (int) (279f * scale);
			int view_h = (int) (163f * scale);
			FrameLayout.LayoutParams vlp = new FrameLayout.LayoutParams(view_w, view_h);
			viewLayout.setPadding(borderWidth, 0, border5Width, border5Width);
			viewLayout.setLayoutParams(vlp);
			viewLayout.setBackgroundColor(Color.rgb(0xf7, 0xfb, 0xf7));
			// The PaintDrawable replaces the plain colour set just above and rounds the corners by
			// the same 5 dp used for the text margin.
			PaintDrawable pd = new PaintDrawable(Color.rgb(0xf7, 0xfb, 0xf7));

			pd.setCornerRadius(border3Width);

			viewLayout.setBackgroundDrawable(pd);

			return viewLayout;
		}

		/**
		 * Gives the anonymous click handlers in showTipDialog a field holding the dialog they
		 * dismiss.
		 */
		public abstract class DialogClickListener implements View.OnClickListener {
			public Dialog dialog;

			public DialogClickListener(Dialog dialog) {
				this.dialog = dialog;
			}

		}

		/**
		 * Resends the getParams bundle to url through HttpHelper.requestAsync with a null
		 * listener, so no result is reported from here; does nothing once the activity is
		 * unavailable.
		 */
		public void retryAuth() {
			Bundle mParams = getParams();
			if (activityRef == null) {

				return;
			}

			Activity mActivity = activityRef.get();

			if (mActivity != null) {

				HttpHelper.requestAsync(tokenCache, mActivity, url, mParams, Decryptor.decode(""), null);

			}
		}

		/**
		 * Shows a modal tip with the app icon and message. Each exit (retry, cancel button, or the
		 * dialog's cancel) calls listener.onComplete with the original response; retry first
		 * starts retryAuth. The buttons dismiss rather than cancel the dialog, so the
		 * OnCancelListener does not also fire and onComplete runs once per exit.
		 */
		public final void showTipDialog(final String message, final AuthListener listener, final Object response) {

			if (activityRef == null) {

				Logger.info(Decryptor.decode(""),
                        Decryptor.decode(""));
				return;
			}
			final Activity mActivity = activityRef.get();
			if (mActivity == null) {

				Logger.info(Decryptor.decode(""),
                        Decryptor.decode(""));
				return;
			}

			final Dialog dialog = new Dialog(mActivity);

			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			PackageManager packMgr = mActivity.getPackageManager();
			PackageInfo info = null;
			try {
				// If the package lookup fails, info stays null and the dialog is shown without an
				// icon.
				info = packMgr.getPackageInfo(mActivity.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				Logger.error(Decryptor.decode(""),
                        Decryptor.decode("") + e.getStackTrace().toString());
			}

			Drawable appIcon = (info != null) ? info.applicationInfo.loadIcon(packMgr) : null;

			DialogClickListener retryListener = new DialogClickListener(dialog) {

				@Override
				public void onClick(View v) {
					retryAuth();
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
					if (listener != null) {
						listener.onComplete(response);
					}

				}
			};

			DialogClickListener cancelListener = new DialogClickListener(dialog) {

				@Override
				public void onClick(View v) {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
					if (listener != null) {
						listener.onComplete(response);
					}
				}
			};

			// A fully transparent window background lets the rounded panel from buildDialogView
			// show its corners instead of the default dialog frame.
			ColorDrawable mColorDrawable = new ColorDrawable();
			mColorDrawable.setAlpha(0);
			dialog.getWindow().setBackgroundDrawable(mColorDrawable);
			dialog.setContentView(buildDialogView(mActivity, appIcon, message, retryListener, cancelListener));
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {

					if (listener != null) {
						listener.onComplete(response);
					}

				}
			});

			// If the activity is finishing, the dialog is not shown and the listener is never
			// called.
			if (mActivity != null && !mActivity.isFinishing()) {
				dialog.show();
			}
		}

	}

	public WebAuthLogin(TokenCache tClient) {
		super(tClient);
	}


    /**
     * Builds the login URL and opens it in a dialog once the native library has been loaded.
     */
    public final int startLogin(boolean isHmt, AuthListener listener, boolean bNeedTransReq) {
		Logger.info(Decryptor.decode(""), Decryptor.decode(""));

        // Creates the CookieSyncManager instance that LoginCallback later uses through
        // getInstance().sync().
        CookieSyncManager.createInstance(AppContext.getContext());
        Bundle userTokenData = createParams();
        if (isHmt) {
            userTokenData.putString(Decryptor.decode(""), Decryptor.decode(""));
        }
        userTokenData.putString(Decryptor.decode(""), appId);

        userTokenData.putString(Decryptor.decode(""), tokenCache.getKey());
        if (AuthBase.extraParamEnabled) {
            StringBuilder outParam = new StringBuilder();
            outParam.append(Decryptor.decode("")).append(AuthBase.extraParamHead)
                    .append(Decryptor.decode("")).append(Decryptor.decode("")).append(Decryptor.decode("")).append(AuthBase.extraParamMiddle)
                    .append(Decryptor.decode("")).append(AuthBase.extraParamTail);
            userTokenData.putString(Decryptor.decode(""), outParam.toString());
        } else {
            userTokenData.putString(Decryptor.decode(""), Decryptor.decode(""));
        }

        // Whole seconds since the epoch as text, e.g. 5999 ms gives "5"; the same value is sent
        // both raw and encoded by AppUtils.encodeTimestamp.
        String timestamp = "" + System.currentTimeMillis() / 1000;
        String logString = AppUtils.encodeTimestamp(AppContext.getContext(), timestamp);
        userTokenData.putString(Decryptor.decode(""), logString);
        userTokenData.putString(Decryptor.decode(""), timestamp); // 客户端时间
        userTokenData.putString(Decryptor.decode(""), Decryptor.decode(""));
        userTokenData.putString(Decryptor.decode(""), Decryptor.decode(""));
        userTokenData.putString(Decryptor.decode(""), Decryptor.decode(""));
        userTokenData.putString(Decryptor.decode(""), Decryptor.decode(""));
        userTokenData.putString(Decryptor.decode(""), Decryptor.decode(""));
        userTokenData.putString(Decryptor.decode(""), SdkUtils.getLocalIp());

        if (bNeedTransReq) {
            userTokenData.putString(Decryptor.decode(""), Decryptor.decode(""));
        }

        // The encoded bundle is appended straight after the rewritten base URL, with no separator
        // added here.
        StringBuilder serverUrl = new StringBuilder(UrlHostRewriter.getInstance().rewriteUrl(AppContext.getContext(), Decryptor.decode("")));

        serverUrl.append(HttpHelper.encodeBundle(userTokenData));

        // isHmt is passed as the constant true whatever startLogin's own isHmt argument is, so
        // every completed result triggers a cookie sync.
        LoginCallback httpBaseListener = new LoginCallback(AppContext.getContext(), listener, true, false);

        Logger.debug(Decryptor.decode(""), Decryptor.decode(""));
        // The library load and JniInterface.a() run on the background executor; SetupRunnable then
        // posts the dialog back to the UI thread.
        BackgroundExecutor.execute(new SetupRunnable(this, serverUrl.toString(), httpBaseListener));
        Logger.info(Decryptor.decode(""), Decryptor.decode(""));
        // 2 tells login's caller that the web dialog path was taken, against 1 for the auth
        // activity; the dialog still may not appear if the activity is gone.
        return 2;
    }

    /**
     * Concatenates the signed fields of the bundle, treating missing ones as empty.
     */
    public final String buildQueryString(Bundle params) {
        String appid = params.getString(Decryptor.decode(""));
        String openid = params.getString(Decryptor.decode(""));
        String token = params.getString(Decryptor.decode(""));
        String ts = params.getString(Decryptor.decode(""));
        String randomstr = params.getString(Decryptor.decode(""));
        String payToken = params.getString(Decryptor.decode(""));
        String pf = params.getString(Decryptor.decode(""));

        String appidLabel = Decryptor.decode("");
        String openidLabel = Decryptor.decode("");
        String tokenLabel = Decryptor.decode("");
        String tsLabel = Decryptor.decode("");
        String randomstrLabel = Decryptor.decode("");
        String payTokenLabel = Decryptor.decode("");
        String pfLabel = Decryptor.decode("");
        Logger.debug(Decryptor.decode(""), appidLabel + appid + openidLabel
                + openid + tokenLabel + token + tsLabel + ts
                + randomstrLabel + randomstr + payTokenLabel + payToken + pfLabel + pf);

        // Nulls become empty strings, so the result never contains the text "null"; e.g. appid "1"
        // with only pf "x" also set gives "1x".
        if (appid == null) {
            appid = "";
        }
        if (openid == null) {
            openid = "";
        }
        if (token == null) {
            token = "";
        }
        if (ts == null) {
            ts = "";
        }
        if (randomstr == null) {
            randomstr = "";
        }
        if (payToken == null) {
            payToken = "";
        }
        if (pf == null) {
            pf = "";
        }
        return appid + openid + token + ts + randomstr + payToken + pf;
    }

    /**
     * Hands login to another activity: builds an intent with buildIntent, fills and signs a
     * parameter bundle, and starts it for request code 11101 when isIntentResolvable accepts it.
     * Returns false and logs a failure duration when there is no intent or it cannot be resolved.
     */
    public final boolean launchAuthActivity(Activity activity, Fragment fragment, boolean isSecondVerify) {
		Logger.info(Decryptor.decode(""), Decryptor.decode(""));
        boolean success = false;
        Intent intent = buildIntent(Decryptor.decode(""));
        
        if (intent != null) {
            Bundle bd = createParams();
            if (isSecondVerify) {
                bd.putString(Decryptor.decode(""), Decryptor.decode(""));
            }
            bd.putString(Decryptor.decode(""), appId);

            bd.putString(Decryptor.decode(""), tokenCache.getKey());
            if (AuthBase.extraParamEnabled) {
                StringBuilder outParam = new StringBuilder();
                outParam.append(Decryptor.decode("")).append(AuthBase.extraParamHead)
                        .append(Decryptor.decode("")).append(Decryptor.decode("")).append(Decryptor.decode("")).append(AuthBase.extraParamMiddle)
                        .append(Decryptor.decode("")).append(AuthBase.extraParamTail);
                bd.putString(Decryptor.decode(""), outParam.toString());
            } else {
                bd.putString(Decryptor.decode(""), Decryptor.decode(""));
            }
            bd.putString(Decryptor.decode(""), Decryptor.decode(""));
            bd.putString(Decryptor.decode(""), AppUtils.getClientInfo(AppContext.getContext()));
            intent.putExtra(Decryptor.decode(""), Decryptor.decode(""));

            intent.putExtra(Decryptor.decode(""), bd);
            intent.putExtra(Decryptor.decode(""), tokenCache.getKey());

            // The signed string covers only the seven fields that buildQueryString reads, in its
            // fixed order.
            String need_hmt = buildQueryString(bd);
            String signature = AppUtils.sign(activity, need_hmt);
            bd.putString(Decryptor.decode(""), signature);

            if (isIntentResolvable(intent)) {
                // The listener is wrapped and registered under 11101 before the activity starts,
                // so a result for that request code finds it; each successful call wraps the
                // current callback once more.
                callback = new ShowDialogCallback(callback);
                ActivityResultManager.getInstance().putCallback(11101, callback);

                // A fragment is preferred when present, so the result comes back through it and
                // not through the activity.
                if (fragment != null) {
                    Logger.debug(Decryptor.decode(""), Decryptor.decode(""));
                    startFromFragment(fragment, intent, 11101);
                } else {
                    Logger.debug(Decryptor.decode(""), Decryptor.decode(""));
                    startFromActivity(activity, intent,
                            11101);
                }
                success = true;
                Logger.info(Decryptor.decode(""), Decryptor.decode(""));
                AnalyticsTracker.getInstance().logDuration(0, Decryptor.decode(""), Decryptor.decode(""), tokenCache.getKey(), "", SystemClock.elapsedRealtime(), 0, 1, "");
            }
        }

        if (!success) {
            AnalyticsTracker.getInstance().logDuration(1, Decryptor.decode(""), Decryptor.decode(""), tokenCache.getKey(), "", SystemClock.elapsedRealtime(), 0, 1, Decryptor.decode(""));
            Logger.info(Decryptor.decode(""),
                    Decryptor.decode(""));
        }
        return success;
    }

    /**
     * Entry point. Records appId, the activity and the listener, then either launches the auth
     * activity and returns 1, or falls back to web login and returns startLogin's 2. The auth
     * activity is tried only when the caller's intent lacks the skip extra and the ConfigManager
     * flag for this key is not true. activity must be non-null because its intent is read.
     */
    public int login(Activity activity, String appId, AuthListener listener,
                     boolean isSecondVerify, Fragment fragment, boolean bNeedTransReq) {
        this.appId = appId;
        
        this.activityRef = new WeakReference<Activity>(activity);
        this.callback = listener;

        boolean bShowConfimDialog = true;
        boolean bFlag = activity.getIntent().getBooleanExtra(EXTRA_SKIP_FLAG, false);
        
        if (bFlag) {
            bShowConfimDialog = false;
        }
        if (bShowConfimDialog) {
            // A true config flag for this key also skips the auth activity.
            bShowConfimDialog = !ConfigManager.get(activity, tokenCache.getKey()).getBoolean(Decryptor.decode(""));
            
        }

        if (bShowConfimDialog) {
            // 尝试lanuchAuthActivity
            boolean success = launchAuthActivity(activity, fragment, isSecondVerify);

            if (success) {
                Logger.info(Decryptor.decode(""),
                        Decryptor.decode(""));
                AnalyticsTracker.getInstance().logPageView(tokenCache.getTag(), tokenCache.getKey(), Decryptor.decode(""), Decryptor.decode(""), Decryptor.decode(""), Decryptor.decode(""), Decryptor.decode(""), Decryptor.decode(""));
                return 1;
            }
        }

        // 弹出授权页
        AnalyticsTracker.getInstance().logPageView(tokenCache.getTag(), tokenCache.getKey(), Decryptor.decode(""), Decryptor.decode(""), Decryptor.decode(""), Decryptor.decode(""), Decryptor.decode(""), Decryptor.decode(""));
        Logger.warn(Decryptor.decode(""), Decryptor.decode(""));
        // Wrapping here puts ShowDialogCallback inside LoginCallback, so the token is stored
        // before any tip dialog appears.
        listener = new ShowDialogCallback(listener);
        this.callback = listener;
        // isSecondVerify is passed as startLogin's isHmt argument.
        return startLogin(isSecondVerify, listener, bNeedTransReq);
    }

    /**
     * Called by LoginCallback after a completed result to drop the listener reference kept in
     * callback.
     */
    public void clearCallback() {
        this.callback = null;
    }

    /**
     * Outermost listener of the web login. On completion it saves the token and tag into
     * tokenCache, stores a ticket in shared preferences, syncs cookies when isHmt is set, then
     * forwards the response and clears the outer callback. Errors and cancels are only forwarded.
     * Its callback field shadows WebAuthLogin.callback.
     */
    public class LoginCallback implements AuthListener {
        public final Context context;

        public final AuthListener callback;

        public final boolean isHmt;

        public LoginCallback(Context context, AuthListener listener, boolean isHmt, boolean isRef) {
            this.context = context;
            callback = listener;
            this.isHmt = isHmt;
            Logger.debug(Decryptor.decode(""), Decryptor.decode(""));
        }

        @Override
        public void onError(TextTriple e) {
            Logger.debug(Decryptor.decode(""), Decryptor.decode(""));
            callback.onError(e);

            Logger.flush();
        }


        @Override
        public void onComplete(Object response) {
            Logger.debug(Decryptor.decode(""), Decryptor.decode(""));
            JSONObject jsonObject = (JSONObject) response;

            // getString throws on a missing key, so a response lacking any of these fields skips
            // the token update, the ticket and the cookie sync, but is still forwarded below.
            try {
                String token = jsonObject.getString(Decryptor.decode(""));
                String tokenParam = jsonObject.getString(Decryptor.decode(""));
                String tag = jsonObject.getString(Decryptor.decode(""));
                if (token != null && tokenCache != null && tag != null) {

                    tokenCache.setToken(token, tokenParam);
                    tokenCache.setTag(tag);

                    PluginLoader.reportStat(context, tokenCache);
                }

                String ticket = jsonObject.getString(Decryptor.decode(""));
                if (ticket != null) {
                    try {
                        // commit writes the preferences synchronously on the calling thread; a
                        // failure here is logged and does not stop the forward.
                        SharedPreferences cookies = this.context.getSharedPreferences(Decryptor.decode(""), Context.MODE_PRIVATE);
                        SharedPreferences.Editor prefsEditor = cookies.edit();
                        prefsEditor.putString(Decryptor.decode(""), ticket);
                        prefsEditor.commit();
                    } catch (Exception e) {
                        e.printStackTrace();

                        Logger.exception(Decryptor.decode(""),
                            Decryptor.decode(""), e);
                    }
                }
                if (isHmt) {
                    CookieSyncManager.getInstance().sync();
                }

            } catch (JSONException e) {
                e.printStackTrace();

                Logger.exception(Decryptor.decode(""),
                    Decryptor.decode(""), e);
            }

            // Forwarding comes before clearCallback, so the listener has already run by the time
            // the outer reference is dropped.
            callback.onComplete(jsonObject);
            clearCallback();

            Logger.flush();
        }


        @Override
        public void onCancel() {
            Logger.debug(Decryptor.decode(""), Decryptor.decode(""));
            callback.onCancel();

            Logger.flush();
        }
    }

}
