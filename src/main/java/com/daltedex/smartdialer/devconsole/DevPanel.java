/*
 * Builds a debug settings dialog and two text overlays drawn over an activity's window: log text
 * at top right and monitor text at top left. The dialog holds one row per key of each chosen
 * setting type, with a check box for booleans and a text field otherwise, and confirming it copies
 * the rows into prefs through setValues. Three prefs, debug_show_log, debug_show_panel and
 * debug_show_in_background, drive the overlays both from the dialog's controls and from
 * displayPanelByPref. Public methods that take a context require an Activity, since overlays are
 * added and removed through its WindowManager.
 */
package com.daltedex.smartdialer.devconsole;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.smartdialer.devconsole.DevSettingKeys.TYPE;
import com.daltedex.smartdialer.widget.StrokeTextView;
import com.game.matrix_archer.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * usage: test & debug
 */
public class DevPanel {
	/**
	 * Pairs a setting type with the input views of its rows, keyed by setting key. A null type
	 * leaves map null, and both loops that use map skip such entries.
	 */
	private class TypeMap {
		private TYPE type;
		private Map<String, View> map;

		private TypeMap(TYPE type) {
			if (type != null) {
				this.type = type;
				map = new HashMap<String, View>();
			}
		}
	}

	/**
	 * Null whenever the overlay is not in a window. The check listeners and addStvToWindow also
	 * set these fields, which is why each reader checks for null first.
	 */
	StrokeTextView stvLog;
	StrokeTextView stvMonitor;
	private AlertDialog dialog;
	private TypeMap[] typeMaps;

	/**
	 * The holder class is loaded on the first call, so the default panel is built lazily and only
	 * once, under the JVM's class-initialization locking.
	 */
	public static DevPanel getInstance() {
		return DevPanelHolder.single;
	}

	public DevPanel() {
		DevConsole.checkDebugOnly();

		List<TypeMap> typeMapList = new ArrayList<>();
		for (TYPE type : TYPE.values()) {
			if (DevSettingKeys.getKeysSet(type).size() > 0) {
				typeMapList.add(new TypeMap(type));
			}
		}

		typeMaps = new TypeMap[typeMapList.size()];
		typeMaps = typeMapList.toArray(typeMaps);
	}

	public DevPanel(TYPE[] types) {
		DevConsole.checkDebugOnly();

		initTypeMap(types);
	}

	private void initTypeMap(TYPE[] types) {
		if (types != null) {
			typeMaps = new TypeMap[types.length];
			for (int i = 0; i < types.length; i++) {
				typeMaps[i] = new TypeMap(types[i]);
			}
		} else {
			// A null array gives an empty panel with no setting rows, rather than a null field
			// that the loops over typeMaps would fail on.
			typeMaps = new TypeMap[0];
		}
	}

	public void showPanelSetting(Context context) {
		checkContext(context);

		// The first call builds the dialog; later calls rebuild it only when a different activity
		// is passed.
		if (dialog == null) {
			createDialog(context);
		} else {
			replaceContext(context);
		}

		dialog.show();
	}

	public void replaceContext(Context context) {
		checkContext(context);

		if (dialog != null) {
			// The dialog's context wraps the activity it was built with, so its base context is
			// what gets compared. A different activity gets a new dialog, because the old one
			// belongs to the old activity's window.
			if (!context.equals(((ContextWrapper) dialog.getContext()).getBaseContext())) {
				createDialog(context);
			}
		}
	}

	private void createDialog(Context context) {
		View rootView = initRootView(context);

		// Because the dialog is not cancelable, back presses and outside taps leave it open; only
		// the two buttons close it, by dismissing in their listeners.
		dialog = new AlertDialog.Builder(context)
						 .setView(rootView)
						 .setPositiveButton(R.string.dev_key_value_confirm, new ConfirmClickListener(this))
						 .setNegativeButton(R.string.dev_key_value_cancel, new CancelClickListener(this))
						 .setCancelable(false)
						 .create();
	}

	public void displayPanelByPref(Context context) {
		boolean isBackground = DevSettingByPref.getBool("debug_show_in_background", false);
		boolean switchLog = DevSettingByPref.getBool("debug_show_log", false);
		boolean switchMonitor = DevSettingByPref.getBool("debug_show_panel", false);

		// Returning before checkContext means a null or non-activity context is accepted when both
		// overlays are off.
		if (!switchLog && !switchMonitor) {
			return;
		}

		checkContext(context);

		// Example: log pref on, monitor pref off and background pref on gives only the log
		// overlay, added with the toast window type. An overlay that is already shown is left
		// alone.
		if (switchLog && stvLog == null) {
			displayLog(context, isBackground);
		}

		if (switchMonitor && stvMonitor == null) {
			displayMonitor(context, isBackground);
		}
	}

	public void displayLog(Context context, boolean isBackground) {
		checkContext(context);

		if (stvLog == null) {
			stvLog = new StrokeTextView(context);
			stvLog.setGravity(Gravity.RIGHT);
			addStvToWindow(stvLog, context, isBackground, Gravity.TOP | Gravity.RIGHT);
		}
	}

	public void displayMonitor(Context context, boolean isBackground) {
		checkContext(context);

		if (stvMonitor == null) {
			stvMonitor = new StrokeTextView(context);
			addStvToWindow(stvMonitor, context, isBackground, Gravity.TOP | Gravity.LEFT);
		}
	}

	public void removeLog(Context context) {
		checkContext(context);

		if (stvLog != null) {
			Activity activity = (Activity) context;
			WindowManager windowManager = activity.getWindowManager();
			windowManager.removeView(stvLog);
			stvLog = null;
		}
	}

	public void removeMonitor(Context context) {
		checkContext(context);

		if (stvMonitor != null) {
			Activity activity = (Activity) context;
			WindowManager windowManager = activity.getWindowManager();
			windowManager.removeView(stvMonitor);
			stvMonitor = null;
		}
	}

	private View initRootView(Context context) {
		View rootView = View.inflate(context, R.layout.dialog_debug_settings, null);
		addValuesSettingView((ViewGroup) rootView, context);

		// The listeners capture this activity's WindowManager, so they remove overlays through the
		// same manager that addStvToWindow adds them with.
		Activity activity = (Activity) context;
		final WindowManager windowManager = activity.getWindowManager();

		final Switch sw_monitor = (Switch) rootView.findViewById(R.id.dialog_debug_sw_monitor);
		final Switch sw_log = (Switch) rootView.findViewById(R.id.dialog_debug_sw_log);
		final CheckBox cb_background = (CheckBox) rootView.findViewById(R.id.dialog_debug_cb_background);

		cb_background.setOnCheckedChangeListener(new BackgroundCheckListener(this, sw_monitor, windowManager, context, sw_log));

		// The box is restored before the switches are wired and set. Its listener therefore finds
		// both switches off and only writes the pref, and the switch listeners later read the
		// restored box when they show overlays.
		cb_background.setChecked(DevSettingByPref.getBool("debug_show_in_background", false));

		sw_monitor.setOnCheckedChangeListener(new MonitorCheckListener(this, context, cb_background, windowManager, sw_monitor, sw_log));

		sw_log.setOnCheckedChangeListener(new LogCheckListener(this, context, cb_background, windowManager, sw_monitor, sw_log));

		// Turning a switch on fires its listener, which shows the matching overlay. A switch left
		// off fires nothing, since its state does not change.
		sw_monitor.setChecked(DevSettingByPref.getBool("debug_show_panel", false));
		sw_log.setChecked(DevSettingByPref.getBool("debug_show_log", false));

		return rootView;
	}

	void addStvToWindow(StrokeTextView stv, Context context, boolean isBackground, int gravity) {
		Resources resources = context.getResources();
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();
		float density = displayMetrics.density;

		// Converts dp to pixels, rounded to nearest: at density 2.0, 4 * 2.0 + 0.5 = 8.5 gives 8
		// px of side padding.
		int padding = (int)(4.0f * density + 0.5f);
		stv.setPadding(padding, 0, padding, 0);
		stv.setTextSize(12.0f);
		// The division runs first: a 1920 px tall screen gives 1920 / 5 = 384, times 4 = 1536 px
		// at most.
		stv.setMaxHeight(4 * (displayMetrics.heightPixels / 5));
		stv.setEllipsize(TextUtils.TruncateAt.START);
		stv.setIncludeFontPadding(false);

		// The overlay is a fixed 180 dp wide, which is 540 px at density 3.0; its height follows
		// the text.
		int marginIndent = (int)(180.0f * density + 0.5f);

		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
			marginIndent,
			WindowManager.LayoutParams.WRAP_CONTENT,
			WindowManager.LayoutParams.TYPE_APPLICATION,
			0,
			WindowManager.LayoutParams.WRAP_CONTENT);

		// TYPE_APPLICATION ties the overlay to the activity's window; the background option
		// switches the type to TYPE_TOAST.
		if (isBackground) {
			params.type = WindowManager.LayoutParams.TYPE_TOAST;
		}

		params.gravity = gravity;
		// These flags replace the 0 given to the constructor. The overlay takes no focus and no
		// touches, so input goes to the activity beneath it.
		params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

		try {
			Activity activity = (Activity) context;
			WindowManager windowManager = activity.getWindowManager();
			windowManager.addView(stv, params);
		} catch (Throwable e) {
			// The overlay is not shown, so its field is cleared and nothing later removes it.
			if (stv == stvLog) {
				stvLog = null;
			}
			if (stv == stvMonitor) {
				stvMonitor = null;
			}
		}
	}

	public void setLogText(String text) {
		// The text methods do nothing while their overlay is not shown, so callers need not track
		// it; null text is ignored.
		if (stvLog != null && text != null) {
			stvLog.setText(text);
		}
	}

	public void appendLogText(String text) {
		if (stvLog != null && text != null) {
			stvLog.append(text);
		}
	}

	public void setMonitorText(String text) {
		if (stvMonitor != null && text != null) {
			stvMonitor.setText(text);
		}
	}

	public void appendMonitorText(String text) {
		if (stvMonitor != null && text != null) {
			stvMonitor.append(text);
		}
	}

	private void addValuesSettingView(ViewGroup rootView, Context context) {
		for (TypeMap tmp : typeMaps) {
			if (tmp.type != null) {
				// Each key becomes a horizontal row of label and input, and the input is stored
				// under its key so setValues can read it on confirm. Rebuilding the view replaces
				// the stored input for a key, so the map follows the newest dialog's views.
				for (String key : DevSettingKeys.getKeysSet(tmp.type)) {
					LinearLayout keyValueView = getKeyValueLayout(context);
					TextView keyView = getKeyTextView(context, key);
					View valueView = getValueInputView(context, tmp.type);
					keyValueView.addView(keyView);
					keyValueView.addView(valueView);

					rootView.addView(keyValueView);

					tmp.map.put(key, valueView);
				}
			}
		}
	}

	/**
	 * Runs on confirm. BOOL rows always write; a text row left empty, or a number row that does not
	 * parse, is skipped, so its existing pref stays as it was.
	 */
	void setValues() {
		for (TypeMap tmp : typeMaps) {
			TYPE type = tmp.type;
			if (type != null) {
				for (Map.Entry<String, View> entry : tmp.map.entrySet()) {
					String key = entry.getKey();
					if (type == TYPE.BOOL) {
						// getValueInputView creates the box unchecked, so confirming an untouched
						// BOOL row writes false.
						PrefUtil.setKey(key, ((CheckBox) entry.getValue()).isChecked());
					} else {
						String value = ((EditText) entry.getValue()).getText().toString();
						if (value.equals("")) {
							continue;
						}

						if (type != TYPE.STRING) {
							// Signed number fields accept a lone sign, which no parse would take,
							// so such input is skipped here.
							if (value.equals("-") || value.equals("+")) {
								continue;
							}
						}

						try {
							switch (type) {
							case STRING:
								PrefUtil.setKey(key, value);
								break;
							case INT:
								PrefUtil.setKey(key, Integer.parseInt(value));
								break;
							case FLOAT:
								PrefUtil.setKey(key, Float.parseFloat(value));
								break;
							case LONG:
								PrefUtil.setKey(key, Long.parseLong(value));
								break;
							default:
								break;
							}
						} catch (NumberFormatException e) {
							// A number that does not parse, such as a lone point or one out of
							// range, is skipped like a lone sign.
						}
					}
				}
			}
		}
	}

	private TextView getKeyTextView(Context context, String key) {
		TextView keyView = new TextView(context);
		keyView.setText(key);
		keyView.setTextSize(16);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_VERTICAL;
		params.leftMargin = (int) (8.0f * context.getResources().getDisplayMetrics().density);
		params.rightMargin = (int) (8.0f * context.getResources().getDisplayMetrics().density);
		keyView.setLayoutParams(params);

		return keyView;
	}

	private LinearLayout getKeyValueLayout(Context context) {
		LinearLayout keyValueView = new LinearLayout(context);
		keyValueView.setOrientation(LinearLayout.HORIZONTAL);
		keyValueView.setLayoutParams(new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		return keyValueView;
	}

	private View getValueInputView(Context context, TYPE type) {
		View valueView;
		if (type == TYPE.BOOL) {
			valueView = new CheckBox(context);
		} else {
			EditText valueEditView = new EditText(context);
			valueView = valueEditView;

			switch (type) {
			// INT and LONG fields take signed whole numbers, and FLOAT fields also allow a point.
			// STRING keeps the default text input.
			case INT: case LONG:
				valueEditView.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED);
				break;
			case FLOAT:
				valueEditView.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL
				    |InputType.TYPE_NUMBER_FLAG_SIGNED);
				break;
			default:
				break;
			}
		}

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.rightMargin = (int) (8.0f * context.getResources().getDisplayMetrics().density);
		valueView.setLayoutParams(params);

		return valueView;
	}

	public void setTypes(TYPE[] types, Context context) {
		checkContext(context);

		// Rows are rebuilt from the new types. An existing dialog gets a fresh root view, which
		// also wires the switches again and re-reads the prefs.
		initTypeMap(types);

		// reset settings for alert dialog view
		if (dialog != null) {
			View rootView = initRootView(context);
			dialog.setView(rootView);
		}
	}

	/**
	 * Callers cast to Activity after this check. A null context throws NullPointerException, and
	 * any other non-activity context throws IllegalArgumentException.
	 */
	private void checkContext(Context context) {
		if (context == null) {
			throw new NullPointerException("context can not be null");
		}

		if (!(context instanceof Activity)) {
			throw new IllegalArgumentException("context must be an activity");
		}
	}

	private static class DevPanelHolder {
		private static final DevPanel single = new DevPanel();
	}
}
