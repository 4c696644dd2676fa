/*
 * A static toolbox of Android helpers used across the app. It covers display unit conversion,
 * bitmap sampling and scaling, dialogs and toasts, avatar and file URL building, string checks,
 * file creation, stream reading and device info assembly. Image decoding goes from readAllBytes
 * through calculateInSampleSize into decodeBytes, so decodeSampledStream and scaleBitmap share one
 * sampling rule. A single Gson and a single SecureRandom are held as static state, and sqlTypeMap
 * feeds getSqlType. Many methods catch exceptions, print them and return null or false instead of
 * throwing, so callers must check results.
 */
package com.bm.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.media.ThumbnailUtils;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.IBinder;
import android.os.StatFs;
import android.provider.MediaStore.Images;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.bm.R;
import com.bm.data.entity.CheckEntity;
import com.bm.data.entity.ContactInfo;
import com.bm.data.entity.Doctor;
import com.bm.data.entity.DoctorTimepart;
import com.bm.data.entity.GroupedTimeparts;
import com.bm.data.entity.UserInfo;
import com.bm.data.entity.ui.CheckBean;
import com.chat.ui.components.EditTextPlus;
import com.google.gson.Gson;
import com.hisun.phone.core.voice.Build.LIBVERSION;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

@SuppressLint("InlinedApi")
public final class Util {

	/**
	 * Shared by toJson and handed out by getGson, so every caller uses the same Gson
	 * configuration.
	 */
	private static Gson gson = new Gson();

	/**
	 * Reused for every generateSixDigitCode call rather than creating a new generator each time.
	 */
	private static final SecureRandom secureRandom = new SecureRandom();

	/**
	 * Keys are simple class names as returned by Class.getSimpleName, so "int" and "Integer" both
	 * map to INTEGER. The map is public and non-final, so entries added elsewhere also affect
	 * getSqlType.
	 */
	public static Map<String, String> sqlTypeMap = new HashMap<String, String>();

	static {
		sqlTypeMap.put("String", "VARCHAR");
		sqlTypeMap.put("int", "INTEGER");
		sqlTypeMap.put("Integer", "INTEGER");
		sqlTypeMap.put("Object", "VARCHAR");
		sqlTypeMap.put("Double", "REAL");
		sqlTypeMap.put("double", "REAL");
		sqlTypeMap.put("Float", "REAL");
		sqlTypeMap.put("float", "REAL");
	}

	/**
	 * 将dp转换为px（乘以屏幕密度）
	 * 
	 * @param context
	 * @param value
	 * @return
	 */
	public static int dpToPx(Context context, float value) {
		// Multiplies by density: 45 at density 2.0 gives 90. The +0.5 rounds to nearest.
		return (int) (value * context.getResources().getDisplayMetrics().density + 0.5F);
	}

	/**
	 * 根据目标像素大小计算inSampleSize
	 * 
	 * @param options
	 * @param targetPixelSize
	 * @return
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int targetPixelSize) {

		// Takes the source size from outWidth/outHeight, so it works on bounds read with
		// inJustDecodeBounds or filled in by hand, as scaleBitmap does. A target of -1 means no
		// sampling.
		double w = options.outWidth;
		double h = options.outHeight;
		// Pixel-area ratio, square-rooted to give a per-side factor. Example: 4000x3000 against
		// 800x480 = 384,000 gives 12,000,000/384,000 = 31.25, sqrt about 5.59, ceil 6.
		int sampleSize = targetPixelSize == -1 ? 1
				: (int) Math.ceil(Math.sqrt(w * h / targetPixelSize));
		if (128 >= sampleSize && targetPixelSize == -1) {
			sampleSize = 1;
		}

		// Factors up to 8 round up to a power of two, so 6 becomes 8 and 3 becomes 4, matching the
		// power-of-two sampling BitmapFactory applies.
		if (sampleSize <= 8) {
			int roundedSize = 1;
			while (roundedSize < sampleSize) {
				roundedSize <<= 1;
			}
			return roundedSize;
		} else {
			// Larger factors round up to a multiple of 8. Example: 12000x9000 against 384,000
			// gives sqrt(281.25), about 16.8, ceil 17, then (17+7)/8*8 = 24.
			return (sampleSize + 7) / 8 * 8;
		}
	}

	/**
	 * 获取指定字符串在字符串数组中的下标
	 * 
	 * @param strings
	 * @param target
	 * @return -1表示没有找到
	 */
	public static int indexOfString(String[] strings, String target) {
		// A null or empty target returns -1 without scanning. Comparing with target.equals lets
		// null elements in the array pass without error.
		if (!TextUtils.isEmpty(target)) {
			for (int i = 0, length = strings.length; i < length; i++) {
				String s = strings[i];
				if (target.equals(s)) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * 计算两个日期之间相距多少天
	 * 
	 * @param date1
	 * @param date2
	 * @return
	 */
	public static long daysBetween(Date date1, Date date2) {
		long days = 0;
		if (date1 != null && date2 != null) {
			long time1 = date1.getTime();
			long time2 = date2.getTime();
			long diff = time2 - time1;
			// Integer division truncates toward zero: 36 hours gives 1 and minus 36 hours gives
			// -1. The result is negative when date2 is before date1, and 0 when either date is
			// null.
			days = diff / (1000 * 60 * 60 * 24);
		}
		return days;
	}

	/**
	 * @param context
	 * @param strResId
	 *            消息字符串资源id
	 * @param progressStyle
	 *            可选参数，可为空。等于ProgressDialog.STYLE_SPINNER。如果想设定，传0
	 * @return
	 */
	public static ProgressDialog showProgressDialogByRes(Context context,
			int strResId, int... progressStyle) {
		String message = context.getString(strResId);
		return showProgressDialog(context, message, progressStyle);
	}

	/**
	 * @param context
	 * @param message
	 *            消息字符串
	 * @param progressStyle
	 *            可选参数，可为空。等于ProgressDialog.STYLE_SPINNER。如果想设定，传0
	 * @return
	 */
	public static ProgressDialog showProgressDialog(Context context,
			String message, int... progressStyle) {
		int style;
		try {
			// With no varargs the array is empty and indexing throws, which falls back to a
			// spinner. Only the first value is ever read.
			style = progressStyle[0];

		} catch (Exception e) {
			style = ProgressDialog.STYLE_SPINNER;
		}
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(message);
		progressDialog.setProgressStyle(style);
		progressDialog.show();
		return progressDialog;
	}

	/**
	 * 根据目标图片控制图片缩放。
	 * 
	 * @param origin
	 * @param targetWidth
	 * @param targetHeight
	 * @return
	 */
	public synchronized static Bitmap scaleBitmap(Bitmap origin,
			int targetWidth, int targetHeight) {
		double ratio = 1;
		Bitmap newBitmap = null;
		// Synchronized on the Util class together with decodeSampledStream, so only one of these
		// runs at a time. Any exception, such as a null origin, yields null.
		try {
			// When the target is at least as large on both sides, ratio stays 1 and the bitmap is
			// resized to exactly targetWidth x targetHeight.
			if (targetWidth >= origin.getWidth()
					&& targetHeight >= origin.getHeight()) {
			} else {// 需要缩放
				BitmapFactory.Options bmpFac = new BitmapFactory.Options();
				bmpFac.outWidth = origin.getWidth();
				bmpFac.outHeight = origin.getHeight();
				// Example: 2000x1500 against 800x600 gives 3,000,000/480,000 = 6.25, sqrt 2.5,
				// ceil 3, rounded to 4, so the output is 500x375 with the aspect ratio kept.
				ratio = calculateInSampleSize(bmpFac, targetWidth * targetHeight);
			}
			// If the computed factor is 1 (for example 1000x100 against 500x500), the target size
			// is used as is instead of dividing.
			int newWidth = ratio == 1 ? targetWidth : (int) (origin.getWidth() / ratio);
			int newHeight = ratio == 1 ? targetHeight : (int) (origin.getHeight() / ratio);
			newBitmap = Bitmap.createScaledBitmap(origin, newWidth, newHeight,
					true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return newBitmap;
	}

	/**
	 * 降低图片采样率解析InputStream.
	 * 
	 * @param stream
	 * @param width
	 * @param height
	 * @return
	 */
	public synchronized static Bitmap decodeSampledStream(InputStream stream,
			int width, int height) {
		Bitmap ret = null;
		try {
			// The stream is fully read into memory and closed here, so the caller's stream cannot
			// be reused.
			byte[] bytes = readAllBytes(stream);
			Logger.logToLogcat("读取bytes完成");
			if (bytes != null) {
				Options options = new Options();
				// The first pass decodes bounds only; it returns no bitmap but fills outWidth and
				// outHeight.
				options.inJustDecodeBounds = true;
				ret = BitmapFactory.decodeByteArray(bytes, 0, bytes.length,
						options);
				Log.v("Util", "opts.outWidth/opts.outHeight:" + options.outWidth
						+ "/" + options.outHeight);
				// 先根据out得值计算inSamplerSize
				// 如果out比目标值小，设为1
				// 否则按比例缩小
				if (options.outWidth * options.outHeight > width * height) {
					// Only downsamples when the source has more pixels than the target. Example:
					// 1600x1200 against 800x600 gives sqrt(4) = 2.
					options.inSampleSize = calculateInSampleSize(options, width
							* height);
				} else {// 如果out比目标值小，不压缩
					options.inSampleSize = 1;
				}
				Log.v("Util", "opts.inSampleSize:" + options.inSampleSize);
				/**
				 * 开始解析
				 */
				options.inJustDecodeBounds = false;// 压缩完毕
				// The second pass decodes for real with the chosen inSampleSize, reusing the
				// buffered bytes instead of re-reading the stream.
				ret = decodeBytes(bytes, options);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Returns null when decoding fails or throws an Exception. Errors such as OutOfMemoryError are
	 * not Exceptions, so they still propagate.
	 */
	private static Bitmap decodeBytes(byte[] bytes, Options options) {
		Bitmap ret = null;
		try {
			ret = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public static Gson getGson() {
		return gson;
	}

	/**
	 * 格式化消息数字
	 * 
	 * @param count
	 * @return
	 */
	public static String formatCount(int count) {
		String ret;
		// Counts above 10 show two middle-dot characters. Counts of 10 or less, including zero and
		// negatives, are shown as the plain number.
		if (count > 10)
			ret = "\u00b7\u00b7";
		else
			ret = "" + count;
		return ret;
	}

	/**
	 * Returns null instead of throwing when the text cannot be read, for example for a null
	 * EditText.
	 */
	public static String getTrimmedText(EditText editText) {
		String ret = null;
		try {
			ret = editText.getText().toString().trim();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 获取通讯录列表条目头像路径
	 * 
	 * @param contact
	 * @return
	 */
	public static String getContactHeadUrl(ContactInfo contact) {
		// A non-empty relative head path is made absolute on the file server. Null or empty is
		// returned unchanged.
		String ret = contact.getHeadPath();
		if (!TextUtils.isEmpty(ret)) {
			ret = toAbsoluteFileUrl(ret);
		}
		return ret;
	}

	/**
	 * Three cases. Empty gives null. A value ending in .png or starting with Images/ or Avatar/ is
	 * treated as a path and made absolute. Anything else is treated as an id: the part before "@"
	 * becomes Images/<id>.png, so "abc@host" gives Images/abc.png on the file server.
	 */
	public static String getDoctorAvatarUrl(Doctor doctor) {
		String ret = doctor.getDoctoridimg();
		if (TextUtils.isEmpty(ret))
			ret = null;
		else if (!ret.endsWith(".png") && !ret.startsWith("Images/")
				&& !ret.startsWith("Avatar/")) {
			String name;
			if (ret.contains("@"))
				name = ret.substring(0, ret.indexOf("@"));
			else
				name = ret;
			ret = "http://file.app.example/Images/" + name + ".png";
		} else {
			ret = Util.toAbsoluteFileUrl(ret);
		}
		return ret;
	}

	public static String getUserAvatarUrl(UserInfo user) {
		String ret = user.getAvatar();
		// "u1.jpg" becomes "Avatar/u1.jpg" before being made absolute. Empty or null passes
		// through toAbsoluteFileUrl unchanged.
		if (!TextUtils.isEmpty(ret) && !ret.startsWith("Avatar/")) {
			ret = "Avatar/" + ret;
		}
		ret = Util.toAbsoluteFileUrl(ret);
		return ret;
	}

	public static String getTrimmedPlusText(EditTextPlus et) {
		String ret = null;
		try {
			ret = et.getText().toString().trim();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Types missing from sqlTypeMap, such as boolean, Long or arrays like "byte[]", fall back to
	 * VARCHAR.
	 */
	public static String getSqlType(Class<?> cls) {
		String ret;
		String typeName = cls.getSimpleName();
		Logger.logToLogcat("typeName:" + typeName);
		if (sqlTypeMap.containsKey(typeName)) {
			ret = sqlTypeMap.get(typeName);
		} else {
			ret = "VARCHAR";
		}
		return ret;
	}

	/**
	 * 将Timeparts列表按照星期信息分组
	 * 
	 * @param timeparts
	 * @return
	 */
	public static List<GroupedTimeparts> groupTimepartsByWeek(
			List<DoctorTimepart> timeparts) {
		// Returns null, not an empty list, for null or empty input.
		List<GroupedTimeparts> ret = null;
		if (timeparts != null && timeparts.size() != 0) {
			ret = new ArrayList<GroupedTimeparts>();
			Map<String, GroupedTimeparts> map = new HashMap<String, GroupedTimeparts>();
			for (DoctorTimepart dt : timeparts) {
				String week = dt.getWeek();
				if (map.containsKey(week)) {
					GroupedTimeparts gt = map.get(week);
					List<DoctorTimepart> timeList = gt.getTimeParts();
					timeList.add(dt);
				} else {
					// The first time part seen for a week supplies the group's date and week.
					// Later parts of that week are only appended.
					GroupedTimeparts gt = new GroupedTimeparts();
					List<DoctorTimepart> arr = new ArrayList<DoctorTimepart>();
					arr.add(dt);
					gt.setTimeParts(arr);
					gt.setDate(dt.getDate());
					gt.setWeek(dt.getWeek());
					map.put(week, gt);
				}
			}
			// Groups come out in HashMap key order, not input order, so callers needing weekday
			// order must sort the result.
			Set<String> keys = map.keySet();
			for (String key : keys) {
				GroupedTimeparts gt = map.get(key);
				ret.add(gt);
			}
		}
		return ret;
	}

	public static void showToastByRes(Context context, int strId) {
		showToast(context, context.getString(strId));
	}

	/**
	 * The message resource comes before the title resource in the parameter list. Any failure,
	 * such as a missing resource, is printed and no dialog is shown.
	 */
	public static void showAlertDialog(Context context, int messageResId,
			int titleResId) {
		try {
			String message = context.getString(messageResId);
			String titile = context.getString(titleResId);
			new AlertDialog.Builder(context).setTitle(titile)
					.setMessage(message)
					.setPositiveButton(R.string.confirm, new ConfirmClickListener())
					.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 安全地断开service连接。防止空指针或者IllegalArgumentException
	 * 
	 * @param context
	 * @param conn
	 */
	public static void unbindServiceSafely(Context context, ServiceConnection conn) {
		// Also absorbs the IllegalArgumentException Android throws when the connection is not
		// currently bound.
		try {
			if (conn != null) {
				context.unbindService(conn);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void saveBitmapAsPng(Bitmap bitmap, String path)
			throws IOException {
		// PNG is lossless, so the quality value 50 has no effect. The stream is closed in finally
		// even if compress throws, and IOException reaches the caller.
		FileOutputStream out = new FileOutputStream(path);
		try {
			bitmap.compress(CompressFormat.PNG, 50, out);
			out.flush();
		} finally {
			out.close();
		}
	}

	public static void replaceView(View oldView, View newView, boolean copyFlag) {
		try {
			if (copyFlag) {
				// With copyFlag the new view takes the old view's id and layout params, so lookups
				// by id and sizing still work after the swap.
				newView.setId(oldView.getId());
				ViewGroup.LayoutParams params = oldView.getLayoutParams();
				newView.setLayoutParams(params);
			}
			ViewGroup superView = (ViewGroup) oldView.getParent();
			superView.removeView(oldView);
			// addView without an index appends the view as the parent's last child, so its
			// position among siblings can change. A view with no parent throws, which is caught
			// and printed.
			superView.addView(newView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据imm是否处于活动状态隐藏键盘。
	 * 
	 * @param imm
	 * @param windowToken
	 */
	public static void hideSoftInput(InputMethodManager imm, IBinder windowToken) {
		// The no-argument isActive reports whether any view is active in the input method, not
		// whether this window's view is.
		if (imm.isActive()) {// 软键盘是打开状态
			Logger.logToLogcat("隐藏软键盘是打开状态----------------------");
			imm.hideSoftInputFromWindow(windowToken, 0);
		} else {
			Logger.logToLogcat("隐藏软键盘非打开状态----------------------");
		}
	}

	/**
	 * 根据所有子项的高度设置ListView高度，需在设置adapter之后执行
	 * 
	 * @param listView
	 */
	public static void setListViewHeightByChildren(ListView listView) {

		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			// Measures each item with unspecified specs (0) to get its natural height, so items
			// whose height depends on a given width may measure differently.
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Adds dividers only between items. Example: 3 items of 100px with 2px dividers give 300 +
		// 2*2 = 304.
		params.height = totalHeight
				+ (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	public static void showConfiguredDialog(DialogConfig dc) {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(dc.activity);
			builder.setTitle(dc.titleRes).setMessage(dc.messageRes)
					.setCancelable(dc.cancelable);
			// A resource id of 0 means "no button".
			if (dc.positiveTextRes != 0)
				builder.setPositiveButton(dc.positiveTextRes, dc.positiveListener);
			if (dc.negativeTextRes != 0)
				builder.setNegativeButton(dc.negativeTextRes, dc.negativeListener);
			// Left and right buttons are applied after the negative and positive ones. The builder
			// keeps one of each, so a left button replaces the negative and a right button
			// replaces the positive.
			if (dc.hasLeftButton)
				builder.setNegativeButton(dc.leftButtonRes, dc.leftListener);
			if (dc.hasRightButton)
				builder.setPositiveButton(dc.rightButtonRes, dc.rightListener);
			// Outside-touch cancelling is set on the dialog returned by show, since the builder
			// does not set it.
			builder.show().setCanceledOnTouchOutside(dc.canceledOnTouchOutside);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void writeStringToFile(File file, String content) {
		try {
			// Creates parent directories and the file when missing. FileOutputStream without an
			// append flag overwrites existing content, and println adds a line separator at the
			// end.
			if (!file.exists())
				ensureFile(file);
			OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(
					file), "utf-8");
			PrintWriter pw = new PrintWriter(out);
			pw.println(content);
			pw.flush();
			pw.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void logObject(Object arg) {
		if (arg == null) {
			// The trailing argument 1 is passed through to Logger as is.
			Logger.logVerbose("Util", "对象为空", 1);
		} else {
			String json = toJson(arg);
			Logger.logVerbose("Util", json, 1);
		}
	}

	public static boolean checkNetwork(Context context) {
		boolean ret = false;
		// Returns the connectivity result and, only when offline, also shows a toast telling the
		// user the network is unavailable.
		boolean hasNet = MiscUtils.isNetworkConnected(context);
		if (hasNet) {
			ret = true;
		} else {
			ret = false;
			showToast(context, "当前网络不可用，请检查网络");
		}
		return ret;
	}

	private static boolean ensureFile(File file) {
		boolean ret = false;
		// An existing file counts as success without creating anything.
		if (file.exists()) {
			ret = true;
		} else {
			// A bare relative name has no parent, so parent.exists throws, which is caught and
			// gives false. mkdirs' result is ignored, so a failed directory creation shows up as a
			// failed createNewFile.
			File parent = file.getParentFile();
			try {
				if (!parent.exists())
					parent.mkdirs();
				ret = file.createNewFile();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	public static boolean ensureFilePath(String arg) {
		Logger.logVerbose("Util", "arg:" + arg);
		File file = new File(arg);
		return ensureFile(file);
	}

	public static boolean equalsAsString(String thisString, String thatString) {
		// Concatenation turns null into "null", so two nulls are equal and null also equals the
		// literal string "null".
		String thisTemp = "" + thisString;
		String thatTemp = "" + thatString;
		return thisTemp.equals(thatTemp);
	}

	public static <T> boolean isEmptyCollection(Collection<T> collection) {
		boolean ret = false;
		if (collection == null || collection.size() == 0) {
			ret = true;
		}
		return ret;
	}

	public static boolean allNotEmpty(String... args) {
		boolean ret = false;
		// A null or empty argument list gives false.
		if (args != null && args.length != 0) {
			ret = true;
			for (String arg : args) {
				// The non-short-circuit & visits every argument. The result is true only when none
				// is null or empty.
				ret = ret & !TextUtils.isEmpty(arg);
			}
		}
		return ret;
	}

	/**
	 * Behaves like Arrays.copyOfRange. If end goes past the array, the extra bytes are zeros.
	 * Example: length 4, start 2, end 6 gives 4 bytes, the last two zero.
	 */
	public static byte[] copyOfRange(byte[] original, int start, int end) {
		if (start > end)
			throw new IllegalArgumentException();
		int originalLength = original.length;
		if (start < 0 || start > originalLength)
			throw new ArrayIndexOutOfBoundsException();
		int resultLength = end - start;
		int copyLength = Math.min(resultLength, originalLength - start);
		byte[] result = new byte[resultLength];
		System.arraycopy(original, start, result, 0, copyLength);
		return result;
	}

	public static byte[] readAllBytes(InputStream in) throws IOException {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		// Reads in 1024-byte chunks until read returns -1.
		byte[] temp = new byte[1024];
		int size = 0;
		try {
			while ((size = in.read(temp)) != -1) {
				outStream.write(temp, 0, size);
			}
		} finally {
			// Closes the caller's stream, also when a read fails, so callers must not reuse it.
			in.close();
		}
		byte[] bt = outStream.toByteArray();
		// Never returns null.
		outStream.close();
		return bt;
	}

	public static String readStreamToString(InputStream in) throws IOException {
		byte[] bytes = readAllBytes(in);
		// Always decodes as UTF-8, whatever the platform default.
		return new String(bytes, "utf-8");
	}

	public static int pxToSp(Context context, float value) {
		// Divides by scaledDensity so the user's font scale is included. Example: 42px at 3.0
		// gives 14.5, truncated to 14.
		return (int) (value / context.getResources().getDisplayMetrics().scaledDensity + 0.5F);
	}

	public static int dpToPxWithLog(Context context, int dp) {
		// Same rounding as dpToPx, but takes whole dp and logs the scale and result.
		float scale = context.getResources().getDisplayMetrics().density;
		Logger.logToLogcat("scale:" + scale);
		int ret = (int) (dp * scale + 0.5f);
		Logger.logToLogcat("result:" + ret);
		return ret;
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static String generateUuid() {
		// Removing hyphens leaves 32 hex characters.
		return UUID.randomUUID().toString().replace("-", "");
	}

	public static String toJson(Object arg) {
		// On a serialization failure the fixed error text is returned instead of null, so callers
		// always get a string.
		String ret = "Err:Convert object to json failed!";
		try {
			ret = gson.toJson(arg);
		} catch (Exception e) {
		}
		return ret;
	}

	public static String padLeft(String text, String placeHolder) {
		// Only a single non-blank placeholder character is accepted. A longer one, empty, or
		// "null" returns the text untouched.
		if (isBlankOrNullString(placeHolder) || placeHolder.length() > 1)
			return text;
		if (text == null)
			text = "";
		// Pads to a fixed width of 2: "5" with "0" gives "05", null gives "00", and "123" is
		// returned unchanged.
		int numberLeft = 2 - text.length();
		if (numberLeft > 0) {
			StringBuffer ret = new StringBuffer();
			for (int i = 0; i < numberLeft; i++) {
				ret.append(placeHolder);
			}
			ret.append(text);
			return ret.toString();
		} else {
			return text;
		}
	}

	public static List<CheckBean> toCheckBeans(List<CheckEntity> checkEntities) {
		// Null input gives null output. Each entity is wrapped one-to-one, in order.
		if (checkEntities != null) {
			List<CheckBean> checkBeans = new ArrayList<CheckBean>();
			for (CheckEntity checkEntity : checkEntities) {
				checkBeans.add(new CheckBean(checkEntity));
			}
			return checkBeans;
		} else {
			return null;
		}
	}
	/**
	 * 在给定的目录生成.nomedia文件
	 * @param dirPath
	 */
	public static void createNoMediaFile(String dirPath) {
		try {
			// Skips AppConstants.sdcardPath itself, so no .nomedia is written at that path.
			// ensureFilePath also creates a missing directory.
			if(!AppConstants.sdcardPath.equals(dirPath)){
				File noMedia = new File(dirPath, ".nomedia");
				if(!noMedia.exists()){
					Util.ensureFilePath(noMedia.getPath());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Bitmap decodeStreamNoSample(InputStream stream) {
		Bitmap ret = null;
		try {
			byte[] bytes = readAllBytes(stream);
			Logger.logToLogcat("读取bytes完成");
			if (bytes != null) {
				Options options = new Options();
				// Decodes at full resolution in one pass, with no bounds check.
				options.inSampleSize = 1;
				options.inJustDecodeBounds = false;
				ret = decodeBytes(bytes, options);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ret;
	}

	public static String generateSixDigitCode() {
        String ret = "";
        // nextInt(1000000) gives 0 to 999999. The code below pads with leading zeros, so 4821
        // becomes "004821" and the result is always 6 digits.
        int num = secureRandom.nextInt(1000000);
        ret = ret + num;
		int shortStr=6-ret.length();
		if(shortStr!=0){
			StringBuffer s = new StringBuffer();
			for(int i=0;i<shortStr;i++){
				s.append("0");
			}
			return  s.append(ret).toString();
		}else{
			return ret;
		}
	}

	/**
	 * 构造客户端信息
	 * @param context
     * @return
     */
	public static String buildDeviceInfo(Context context){
		String ret;
        // Builds semicolon-separated fields, each followed by ";": platform, OS release, a fixed
        // app version, the voice library version, brand-model, a device identifier and the current
        // time in ms.
        StringBuilder sb = new StringBuilder("Android;");
        //os version;
        sb.append(android.os.Build.VERSION.RELEASE).append(";");
        //version;
        sb.append("3.6.4").append(";");
        //sdk version;
        sb.append(LIBVERSION.FULL_VERSION).append(";");
        //devices
        sb.append(android.os.Build.BRAND).append("-").append(android.os.Build.MODEL).append(";");
        //get devices id
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tm != null ? tm.getDeviceId() : null;
        // Falls back to the Wi-Fi MAC when no telephony device id is available.
        if(!TextUtils.isEmpty(deviceId)){
            sb.append(deviceId).append(";");
        }else{
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String macAddress;
            if(wm != null){
                WifiInfo wi = wm.getConnectionInfo();
                macAddress = wi != null ? wi.getMacAddress() : null;
            }else{
                macAddress = null;
            }
            // A single space stands in when neither identifier is found, so the field count stays
            // the same.
            deviceId = !TextUtils.isEmpty(macAddress) ? macAddress : " ";
            sb.append(deviceId).append(";");
        }
        sb.append(System.currentTimeMillis()).append(";");
		ret = sb.toString();
		return ret;
	}

	public static String getStringByIndex(Context context,int index) {
		String ret;
		// Index 0 to 2 selects one of three string resources. Any other index gives an empty
		// string.
		switch (index) {
			case 0:
				ret = context.getString(R.string.shown_percent_50);
				break;
			case 1:
				ret = context.getString(R.string.shown_percent_70);
				break;
			case 2:
				ret = context.getString(R.string.shown_percent_80);
				break;
			default:
				ret = "";
				break;
		}

		return ret;
	}

	/**
	 * 修复日期格式
	 * @param date
     * @return
     */
	public static String formatDateString(String date){
		String ret = null;
		String[] splitted = date.split("-");
		// Only input with exactly two "-" separators is handled; anything else returns null. Month
		// and day are zero-padded to two digits: "5" becomes "05" and "12" stays "12". The first
		// part is kept as is.
		if(splitted != null && splitted.length == 3){
			if(splitted[1].length() < 2){
				splitted[1] = "0" + splitted[1];
			}
			if(splitted[2].length() < 2){
				splitted[2] = "0" + splitted[2];
			}
			StringBuilder sb = new StringBuilder(splitted[0]);
			ret = sb.append("-").append(splitted[1]).append("-").append(splitted[2]).toString();
		}
		return ret;
	}

	public static boolean isExternalStorageMounted() {
		String state = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(state);
	}

	/**
	 * 依据路径删除文件
	 *
	 * @param filePath
	 * @return 是否成功
	 */
	public static boolean deleteFile(String filePath) {
		boolean deleted = true;
		// Returns true when there is nothing to delete, either an empty path or a missing file. It
		// returns false only when delete itself fails.
		if (!TextUtils.isEmpty(filePath)) {
			File file = new File(filePath);
			if (file.exists()) {
				deleted = file.delete();
			}
		}
		return deleted;
	}

	/**
	 * 获取手机外部可用空间大小 以MB为单位
	 *
	 * @return
	 */
	public static long getAvailableStorageMb() {
		File sdcardDir = Environment.getExternalStorageDirectory();
		StatFs sf = new StatFs(sdcardDir.getPath());
		//MB为单位
		// 获得单个block的size
		long size = sf.getBlockSize();
		// 获得可用的block数目
		long count = sf.getAvailableBlocks();
		// 返回单位MB
		return (size * count) / 1024 / 1024;
	}

	/**
	 * 构建绝对地址
	 * @param inUrl
     * @return
     */
	public static String toAbsoluteFileUrl(String inUrl){
		String outUrl = inUrl;
		if(!TextUtils.isEmpty(inUrl) && !inUrl.startsWith("http://")){
			if(inUrl.startsWith("/"))
				outUrl = "http://file.app.example" + inUrl;
			else
				outUrl = "http://file.app.example" + "/" + inUrl;
		}
		return outUrl;
	}

	public static String getAvatarUrlByJid(String author) {
		String ret;
		Logger.logToLogcat("jid:" + author);
		if (TextUtils.isEmpty(author)){
			ret = null;
		}else{
			// Works like getDoctorAvatarUrl, but a bare id goes under Avatar/ instead of Images/.
			if(author.endsWith(".png") || author.startsWith("Images/") || author.startsWith("Avatar/")){
				ret = Util.toAbsoluteFileUrl(author);
			} else {
				Logger.logToLogcat("phone:" + author);
				if(author.contains("@")){
					author = author.substring(0,author.indexOf("@"));
				}
				Logger.logToLogcat("phone:" + author);
				String url = "http://file.app.example" + "/"
						+"Avatar/" + author + ".png";
				ret = url;
			}
		}
		return ret;
	}

	/**
	 * 判断SD卡是否可用
	 * @return
     */
	public static boolean isExternalStorageReady(){
		String state = Environment.getExternalStorageState();
		return state.equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * 动画效果生成
	 * @return
     */
	public static LayoutAnimationController createListAnimation(){
		// The true argument makes both animations share the set's overshoot interpolator.
		AnimationSet set = new AnimationSet(true);
		set.setInterpolator(new OvershootInterpolator());
		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(300);
		set.addAnimation(animation);

		// Each item slides down from half its own height above its place while fading in. The
		// slide starts 200ms after the fade.
		animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -0.5f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(300);
		animation.setStartOffset(200);
		set.addAnimation(animation);

		// Each child's start is delayed by 0.2 of the animation duration, in normal order.
		LayoutAnimationController controller = new LayoutAnimationController(set, 0.2f);
		controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
		return controller;
	}

	/**
	 * 检查电话号码是否有效
	 * @param phoneNumber
	 * @return
     */
	public static boolean isValidPhone(String phoneNumber){
		// Accepts an optional +86 or 86 prefix, then 11 digits starting with 1 and a second digit
		// of 3, 5, 7 or 8. The pattern is compiled on every call.
		Pattern p = Pattern.compile("^((\\+86)|(86))?1[3578][0-9]{9}$");
		return p.matcher(phoneNumber).matches();
	}

	/**
	 * 截取@之前部分
	 * @param arg
	 * @return
     */
	public static String stripAfterAt(String arg){
		String fromInString = arg;
		// Cuts at the first "@": "name@host/res" gives "name". Input without "@" is returned
		// unchanged.
		if(!TextUtils.isEmpty(fromInString) && fromInString.contains("@")){
			fromInString = fromInString
					.substring(0, fromInString.indexOf("@"));
		}
		return fromInString;
	}

	/**
	 * 是否是无效的string
	 * @param arg empty, or ignore case compare to "null"
	 * @return
     */
	public static boolean isBlankOrNullString(String arg){
		// "null" is matched without case, so "NULL" also counts as blank.
		return TextUtils.isEmpty(arg) || "null".equalsIgnoreCase(arg);
	}

	/**
	 * 选择项尚无值时，取第一个选项作为默认值
	 */
	public static void ensureDefaultValue(CheckBean bean) {
		// The chooser holds comma-separated options; "a,b,c" makes the default "a". An existing
		// value is never overwritten.
		if (isBlankOrNullString(bean.getValue()) && !TextUtils.isEmpty(bean.getChooser())) {
			bean.setValue(bean.getChooser().split(",")[0]);
		}
	}

	/**
	 * 若为无效字符串，返回空字符
	 * @param arg
     * @return
     */
	public static String nullToEmpty(String arg){
		return isBlankOrNullString(arg) ? "" : arg;
	}

	/**
	 * Sums character codes: "ab" gives 97+98 = 195, and "ba" gives the same. Null or empty uses
	 * the current time cast to int, so the result differs between calls.
	 */
	public static int hashString(String arg) {
		int ret;
		if (TextUtils.isEmpty(arg)) {
			ret = (int) System.currentTimeMillis();
		} else {
			char[] chars = arg.toCharArray();
			ret = 0;
			for (char c : chars) {
				ret += c;
			}
		}
		return ret;
	}

	/**
	 * base64
	 * @param arg
	 * @return
     */
	public static String base64Encode(String arg){
		// getBytes uses the platform default charset. NO_WRAP leaves out line breaks. Empty input
		// gives null.
		return !TextUtils.isEmpty(arg) ? Base64.encodeToString(arg.getBytes(), Base64.NO_WRAP) : null;
	}

	/**
	 * 提取短信中的验证码
	 * @param smsBody
	 * @return
     */
	public static String extractVerificationCode(String smsBody) {
		String ret = null;
		String key = "您的验证码是";

		if(!isBlankOrNullString(smsBody) && smsBody.contains(key)){
			Logger.logToLogcat("" + smsBody);
			// The code starts right after the key phrase.
			int startIndex = smsBody.indexOf(key) + key.length();
			if(smsBody.length() > startIndex){
				String temp = smsBody.substring(startIndex);
				Logger.logToLogcat("" + temp);
				// A remainder of up to 6 characters must be all digits ("1234" is kept, "12ab"
				// gives null). A longer one is cut to its first 6 characters with no digit check.
				if(temp.length() <= 6){
					if(TextUtils.isDigitsOnly(temp))//完全是数字
						ret = temp;
				}else{
					ret = temp.substring(0, 6);
					Logger.logToLogcat("code:" + ret);
				}
			}
		}
		return ret;
	}

	public static File createCacheFile(String ext) {
		File ret;
		// ext is appended directly, so it should include the dot, as getFileExtension returns it.
		String cacheFilePath = AppConstants.audioDir + "/"
				+ Util.generateUuid() + ext;
		ret = new File(cacheFilePath);
		//非空且可写
		if(!Util.ensureFilePath(ret.getPath())){
			ret = null;
		}
		return ret;
	}

	public static String getCachedAudioPath(String networkPath) {
		String ret = null;
		Logger.logToLogcat("getCachedAudio：" + networkPath);
		if(!TextUtils.isEmpty(networkPath)
				&& networkPath.contains("/")){
			// The substring keeps the leading "/", so it joins audioDir directly: a URL ending in
			// "/abc.mp3" maps to audioDir + "/abc.mp3". Returns null when no such local file
			// exists.
			String fileName = networkPath.substring(networkPath
					.lastIndexOf("/"));

			String localPath = AppConstants.audioDir + fileName;
			Logger.logToLogcat("本地文件路径：" + localPath);
			File localFile = new File(localPath);
			if (localFile.exists()) {
				Logger.logToLogcat("本地文件路径存在");
				ret = localFile.getPath();
			} else {
				Logger.logToLogcat("本地文件路径不存在");
			}
		}
		return ret;
	}

	/**
	 * 返回文件扩展名，注意中间有点，例如返回 .png而不是png。
	 * @param arg
	 * @return
     */
	public static String getFileExtension(String arg){
		String ret = null;
		if(!TextUtils.isEmpty(arg) && arg.contains(".")){
			// Lowercases using the default locale: "Photo.PNG" gives ".png". Input without a dot
			// gives null.
			ret = arg.substring(arg.lastIndexOf("."), arg.length()).toLowerCase(Locale.getDefault());
		}
		return ret;
	}

	public static boolean isNumeric(String str)
	{
		boolean ret = false;
		try {
			// Accepts anything Double.parseDouble accepts, such as "1e3", "NaN" or text with
			// surrounding whitespace. Null or unparseable input gives false.
			Double.parseDouble(str);
			ret = true;
		} catch(Exception e) {
		}
		return ret;
	}

	public static Bitmap createVideoThumbnail(String vidPath) {
		Bitmap ret;
		// MINI_KIND asks for the small thumbnail size. The platform returns null when the video
		// cannot be read.
		ret = ThumbnailUtils.createVideoThumbnail(vidPath,
				Images.Thumbnails.MINI_KIND);
		return ret;
	}
}
