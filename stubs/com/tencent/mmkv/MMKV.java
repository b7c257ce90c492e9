// Stand-in for MMKV (com.tencent.mmkv): the served library needs its native libmmkv.so, which
// loads only on a device. Only the members the app calls; values are kept in memory and written
// to a file under the app's files dir on each change, and read back by initialize().
package com.tencent.mmkv;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MMKV {
    private static final byte TYPE_BOOLEAN = 0;
    private static final byte TYPE_INT = 1;
    private static final byte TYPE_FLOAT = 2;
    private static final byte TYPE_STRING = 3;

    private static MMKV defaultInstance;

    private File file;
    private final Map<String, Object> values = new HashMap<>();

    private MMKV(File file) {
        open(file);
    }

    /** Points this instance at its file and reads the file's values, dropping the ones held. */
    private void open(File file) {
        synchronized (values) {
            this.file = file;
            values.clear();
            load();
        }
    }

    /**
     * Sets the root directory (files dir + "/mmkv") and reads the stored default instance; as
     * with the library, the default instance stays the same object. Returns the root directory.
     */
    public static String initialize(Context context) {
        synchronized (MMKV.class) {
            File dir = new File(context.getFilesDir(), "mmkv");
            dir.mkdirs();
            File file = new File(dir, "mmkv.default");
            if (defaultInstance == null) {
                defaultInstance = new MMKV(file);
            } else {
                defaultInstance.open(file);
            }
            return dir.getAbsolutePath();
        }
    }

    /**
     * Null until initialize has been called.
     */
    public static MMKV defaultMMKV() {
        synchronized (MMKV.class) {
            return defaultInstance;
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        Object value = get(key);
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    public MMKV putBoolean(String key, boolean value) {
        return put(key, value);
    }

    public int getInt(String key, int defValue) {
        Object value = get(key);
        return value instanceof Integer ? (Integer) value : defValue;
    }

    public MMKV putInt(String key, int value) {
        return put(key, value);
    }

    public float getFloat(String key, float defValue) {
        Object value = get(key);
        return value instanceof Float ? (Float) value : defValue;
    }

    public MMKV putFloat(String key, float value) {
        return put(key, value);
    }

    public String getString(String key, String defValue) {
        Object value = get(key);
        return value instanceof String ? (String) value : defValue;
    }

    /**
     * A null value removes the key.
     */
    public MMKV putString(String key, String value) {
        if (value == null) {
            removeValueForKey(key);
            return this;
        }
        return put(key, value);
    }

    public void removeValueForKey(String key) {
        synchronized (values) {
            if (values.remove(key) != null) {
                save();
            }
        }
    }

    private Object get(String key) {
        synchronized (values) {
            return values.get(key);
        }
    }

    private MMKV put(String key, Object value) {
        synchronized (values) {
            values.put(key, value);
            save();
        }
        return this;
    }

    private void load() {
        if (!file.exists()) return;
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String key = in.readUTF();
                byte type = in.readByte();
                switch (type) {
                    case TYPE_BOOLEAN:
                        values.put(key, in.readBoolean());
                        break;
                    case TYPE_INT:
                        values.put(key, in.readInt());
                        break;
                    case TYPE_FLOAT:
                        values.put(key, in.readFloat());
                        break;
                    default:
                        values.put(key, readString(in));
                        break;
                }
            }
        } catch (IOException e) {
            // A damaged file reads as empty; the next change rewrites it.
            values.clear();
        }
    }

    /**
     * Writes to a temporary file and renames it over the old one, so a crash mid-write keeps the
     * previous contents.
     */
    private void save() {
        File tmp = new File(file.getPath() + ".tmp");
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(tmp))) {
            out.writeInt(values.size());
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                out.writeUTF(entry.getKey());
                Object value = entry.getValue();
                if (value instanceof Boolean) {
                    out.writeByte(TYPE_BOOLEAN);
                    out.writeBoolean((Boolean) value);
                } else if (value instanceof Integer) {
                    out.writeByte(TYPE_INT);
                    out.writeInt((Integer) value);
                } else if (value instanceof Float) {
                    out.writeByte(TYPE_FLOAT);
                    out.writeFloat((Float) value);
                } else {
                    out.writeByte(TYPE_STRING);
                    writeString(out, (String) value);
                }
            }
        } catch (IOException e) {
            tmp.delete();
            return;
        }
        if (!tmp.renameTo(file)) {
            tmp.delete();
        }
    }

    // writeUTF is limited to 64 KB, so strings (such as stored JSON) are written as UTF-8 bytes.
    private static void writeString(DataOutputStream out, String value) throws IOException {
        byte[] bytes = value.getBytes("UTF-8");
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    private static String readString(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return new String(bytes, "UTF-8");
    }
}
