/*
 * Runs one of several jobs chosen by mode, with the three untyped slots cast to what that mode
 * expects. Mode 0 decodes a data URL, saves the bytes in Downloads and posts TranslateTask with
 * the resulting URI and holders, or MainActivityRunnable kind 4 if anything fails. Mode 1 shares a
 * title and URL as plain text. Mode 2 records and opens a tool. Any other mode starts emoji font
 * metadata loading on a given executor. Mode 0 does file I/O, and JsBridge.saveData runs it on a
 * new thread.
 */
package app.web;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.emoji2.text.BackgroundDefaultLoader;
import androidx.emoji2.text.ExecutorShutdownCallback;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.FontRequestMetadataLoader;

import com.pdfseotools.app.MainActivity;

import loading.LoadCallback;
import runtime.Holder;
import runtime.Preconditions;
import kotlin.text.Charsets;
import text.StringUtils;
import util.Helpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Pattern;

public final class WebActionRunnable implements Runnable {
    public final int mode;
    public final Object data;
    public final Object text;
    public final Object context;

    /**
     * Takes arguments in the order context, data, text, mode; each mode reads the slots with its
     * own casts.
     */
    public WebActionRunnable(Object context, Object data, Object text, int mode) {
        this.mode = mode;
        this.context = context;
        this.data = data;
        this.text = text;
    }

    /**
     * This constructor always builds the share job, mode 1.
     */
    public WebActionRunnable(MainActivity context, String data, String text) {
        this.mode = 1;
        this.data = data;
        this.text = text;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Decodes a data URL, stores it in Downloads and offers to open or share the file.
                String input = (String) this.data;
                String name = (String) this.text;
                MainActivity activity = (MainActivity) this.context;
                try {
                    int firstComma = StringUtils.indexOf(input, ',', false, 6);
                    // Input without a "data:" prefix or without a comma throws, which leads to the
                    // failure runnable below.
                    if (!input.startsWith("data:") || firstComma < 0) {
                        throw new IllegalArgumentException();
                    }
                    // For example, "data:text/plain;base64,SGk=" gives header "text/plain;base64"
                    // and payload "SGk=".
                    String header = input.substring(5, firstComma);
                    Preconditions.checkNotNullExpressionValue(header, "substring(...)");
                    int i = firstComma + 1;
                    String payload = input.substring(i);
                    Preconditions.checkNotNullExpressionValue(payload, "substring(...)");
                    // The base64 flag is captured before the suffix is removed, because the
                    // removal below changes header.
                    boolean base64 = header.endsWith(";base64");
                    Holder mimeTypeRef = new Holder();
                    if (header.endsWith(";base64")) {
                        // Removes the 7 characters of ";base64", so "text/plain;base64" becomes
                        // "text/plain".
                        header = header.substring(0, header.length() - 7);
                        Preconditions.checkNotNullExpressionValue(header, "substring(...)");
                    }
                    String mimePart = StringUtils.substringBefore(header, ";");
                    // The MIME type is the header up to its first ";", so
                    // "text/plain;charset=utf-8" gives "text/plain". An empty header, as in
                    // "data:,abc", gives "application/octet-stream".
                    String mimeType = StringUtils.isBlank(mimePart) ? "application/octet-stream" : mimePart;
                    mimeTypeRef.value = mimeType;
                    byte[] bytes;
                    if (base64) {
                        bytes = Base64.decode(payload, Base64.DEFAULT);
                    } else {
                        // Non-base64 payloads are percent-decoded to bytes, so "hello%20world"
                        // becomes "hello world". '+' stays '+', each "%xx" gives byte xx as it is,
                        // and other characters keep their UTF-8 bytes.
                        String latin = new String(payload.replace("+", "%2B").getBytes(Charsets.UTF_8), Charsets.ISO_8859_1);
                        String decoded = URLDecoder.decode(latin, "ISO-8859-1");
                        Preconditions.checkNotNullExpressionValue(decoded, "decode(...)");
                        bytes = decoded.getBytes(Charsets.ISO_8859_1);
                        Preconditions.checkNotNullExpressionValue(bytes, "getBytes(...)");
                    }
                    Holder fileNameRef = new Holder();
                    Pattern compile = Pattern.compile("[\\\\/:*?\"<>|]");
                    Preconditions.checkNotNullExpressionValue(compile, "compile(...)");
                    Preconditions.checkNotNullParameter(name, "input");
                    // Each of \ / : * ? " < > | becomes "_", so "a/b:c" turns into "a_b_c". The
                    // result is trimmed, and a blank result becomes "pdfseotools-file".
                    String replaceAll = compile.matcher(name).replaceAll("_");
                    Preconditions.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
                    String trim = StringUtils.trim(replaceAll).toString();
                    if (StringUtils.isBlank(trim)) {
                        trim = "pdfseotools-file";
                    }
                    fileNameRef.value = trim;
                    // A name with no dot gets an extension from the MIME type, so "report" with
                    // application/pdf becomes "report.pdf". An unknown type leaves the name as it
                    // is.
                    if (StringUtils.indexOf(trim, '.', false, 2) < 0) {
                        String extensionFromMimeType = MimeTypeMap.getSingleton().getExtensionFromMimeType((String) mimeTypeRef.value);
                        if (extensionFromMimeType != null) {
                            fileNameRef.value = ((String) fileNameRef.value) + "." + extensionFromMimeType;
                        }
                    }
                    // A generic type is refined from the file extension, so "scan.PNG" is
                    // lowercased to "png" and gives image/png; an unrecognized extension keeps the
                    // generic type.
                    if (Preconditions.areEqual(mimeTypeRef.value, "application/octet-stream")) {
                        MimeTypeMap singleton = MimeTypeMap.getSingleton();
                        String extension = StringUtils.extensionOf((String) fileNameRef.value, "").toLowerCase(Locale.ROOT);
                        Preconditions.checkNotNullExpressionValue(extension, "toLowerCase(...)");
                        String mimeTypeFromExtension = singleton.getMimeTypeFromExtension(extension);
                        if (mimeTypeFromExtension != null) {
                            mimeTypeRef.value = mimeTypeFromExtension;
                        }
                    }
                    Uri fromFile = null;
                    // Below Android 10, the file goes into the app's external Downloads directory
                    // and is exposed through the FileProvider authority named by the package name
                    // plus ".files". A file of the same name is overwritten.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        File dir = new File(activity.getExternalFilesDir(null), Environment.DIRECTORY_DOWNLOADS);
                        dir.mkdirs();
                        File file = new File(dir, (String) fileNameRef.value);
                        Preconditions.checkNotNull(bytes);
                        FileOutputStream outputStream = new FileOutputStream(file);
                        try {
                            outputStream.write(bytes);
                        } catch (Throwable writeError) {
                            Helpers.closeFinally(outputStream, writeError);
                            throw writeError;
                        }
                        outputStream.close();
                        fromFile = FileProvider.getUriForFile(activity, activity.getPackageName() + ".files", file);
                    } else {
                        // From Android 10 on, a MediaStore Downloads row is inserted under
                        // Download/PdfSeoTools. A null row or a null stream throws into the
                        // failure path.
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("_display_name", (String) fileNameRef.value);
                        contentValues.put("mime_type", (String) mimeTypeRef.value);
                        contentValues.put("relative_path", Environment.DIRECTORY_DOWNLOADS + "/PdfSeoTools");
                        Uri insert = activity.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
                        if (insert == null) {
                            throw new IllegalStateException();
                        }
                        OutputStream outputStream2 = activity.getContentResolver().openOutputStream(insert);
                        if (outputStream2 == null) {
                            throw new IllegalStateException();
                        }
                        try {
                            outputStream2.write(bytes);
                        } catch (Throwable writeError) {
                            Helpers.closeFinally(outputStream2, writeError);
                            throw writeError;
                        }
                        outputStream2.close();
                        fromFile = insert;
                    }
                    // On success, the URI and the two holders, which now hold the final type and
                    // name, go to the UI thread.
                    activity.runOnUiThread(new TranslateTask(activity, fromFile, mimeTypeRef, fileNameRef, 0));
                    return;
                } catch (Exception unused) {
                    activity.runOnUiThread(new MainActivityRunnable(activity, 4));
                    return;
                }
            }
            case 1: {
                Context context = (MainActivity) this.context;
                Intent addPrompt = new Intent("android.intent.action.SEND").setType("text/plain");
                String title = (String) this.data;
                Intent putExtra = addPrompt.putExtra("android.intent.extra.SUBJECT", title);
                boolean isEmpty = StringUtils.isBlank(title);
                String url = (String) this.text;
                if (!isEmpty) {
                    // The subject is always the title. The text gets the title and a newline in
                    // front only when the title is not blank, so "Merge" and a URL give "Merge"
                    // followed by a new line and the URL.
                    url = title + "\n" + url;
                }
                Intent putExtra2 = putExtra.putExtra("android.intent.extra.TEXT", url);
                Preconditions.checkNotNullExpressionValue(putExtra2, "putExtra(...)");
                try {
                    context.startActivity(Intent.createChooser(putExtra2, null));
                    return;
                } catch (Exception unused2) {
                    return;
                }
            }
            case 2: {
                // The name is cut to 100 characters, the same limit used for favourites.
                String shortName = StringUtils.take((String) this.data, 100);
                MainActivity.recordAndOpen((MainActivity) this.context, shortName, (String) this.text);
                return;
            }
            default: {
                BackgroundDefaultLoader emojiLoader = (BackgroundDefaultLoader) this.context;
                LoadCallback callback = (LoadCallback) this.data;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.text;
                emojiLoader.getClass();
                try {
                    FontRequestEmojiCompatConfig config = Helpers.createFontConfig(emojiLoader.context);
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    // The executor is assigned to the loader under loader.k, the same lock that
                    // MultiTaskRunnable kind 7 takes before loading.
                    FontRequestMetadataLoader loader = config.metadataLoader;
                    synchronized (loader.k) {
                        loader.m = threadPoolExecutor;
                    }
                    config.metadataLoader.load(new ExecutorShutdownCallback(callback, threadPoolExecutor));
                } catch (Throwable th) {
                    callback.onFailed(th);
                    threadPoolExecutor.shutdown();
                }
            }
        }
    }
}
