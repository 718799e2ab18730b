// Stand-in for small AndroidX and Kotlin helpers the shrinker folded into one class.
package util;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class Helpers {
    /** Closes the stream after a failure, keeping that failure as the one that counts. */
    public static void closeFinally(Closeable stream, Throwable cause) {
        try {
            stream.close();
        } catch (Throwable closeError) {
            cause.addSuppressed(closeError);
        }
    }

    /** Maps the file behind the uri into memory, or null when it can't be opened. */
    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r");
             FileInputStream in = new FileInputStream(pfd.getFileDescriptor())) {
            FileChannel channel = in.getChannel();
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The font's metadata, read-only. */
    public static ByteBuffer readMetadata(MappedByteBuffer buffer) {
        return buffer.asReadOnlyBuffer();
    }

    /** The emoji font config; null, as this host has no font provider. */
    public static FontRequestEmojiCompatConfig createFontConfig(Context context) {
        return null;
    }
}
