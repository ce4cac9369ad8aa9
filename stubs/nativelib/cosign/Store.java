/*
 * Part of the stand-in for the native library "cosign" (see CosignLibrary): what it keeps on disk.
 * Under <files dir>/cosign each application is a folder and each container a properties file in
 * it (names hex-encoded). A container holds its SM2 signing key pair, the encryption key pair
 * imported for it, both certificates, the PIN (salted SM3) with its retry count, and the co-signing
 * settings. Private keys are kept SM4-wrapped under a key derived from the PIN.
 */
package nativelib.cosign;

import static cn.valnetia.gmcore.data.NativeErrorCode.SAR_KEYBACKUPDATAERR;
import static cn.valnetia.gmcore.data.NativeErrorCode.SAR_KEYNOTFOUNDERR;
import static cn.valnetia.gmcore.data.NativeErrorCode.SAR_OK;
import static cn.valnetia.gmcore.data.NativeErrorCode.SAR_PININCORRECT;
import static cn.valnetia.gmcore.data.NativeErrorCode.SAR_PINLOCKED;

import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.encoders.Hex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

final class Store {
    /** Tries a PIN gets before it locks; a right PIN sets the count back. */
    static final int PIN_RETRIES = 6;

    private final File root;

    Store(File root) {
        this.root = root;
    }

    static String hexName(String name) {
        return Hex.toHexString(name.getBytes(StandardCharsets.UTF_8));
    }

    private static String plainName(String hex) {
        return new String(Hex.decode(hex), StandardCharsets.UTF_8);
    }

    File app(String name) {
        return new File(root, hexName(name));
    }

    List<String> apps() {
        return names(root, null);
    }

    List<String> containers(String app) {
        return names(app(app), ".properties");
    }

    File container(String app, String name) {
        return new File(app(app), hexName(name) + ".properties");
    }

    private static List<String> names(File dir, String suffix) {
        List<String> out = new ArrayList<>();
        String[] files = dir.list();
        if (files == null) {
            return out;
        }
        for (String f : files) {
            boolean isContainer = f.endsWith(".properties");
            if (suffix == null ? !isContainer : isContainer) {
                out.add(plainName(suffix == null ? f : f.substring(0, f.length() - suffix.length())));
            }
        }
        Collections.sort(out);
        return out;
    }

    static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteTree(c);
            }
        }
        f.delete();
    }

    /** One container's record, read from and written back to its file. */
    static final class Container {
        final File file;
        private final Properties p = new Properties();

        Container(File file) throws IOException {
            this.file = file;
            try (InputStream in = new FileInputStream(file)) {
                p.load(in);
            }
        }

        static void create(File file) throws IOException {
            file.getParentFile().mkdirs();
            new FileOutputStream(file).close();
        }

        void save() throws IOException {
            try (OutputStream out = new FileOutputStream(file)) {
                p.store(out, null);
            }
        }

        String get(String key) {
            return p.getProperty(key);
        }

        void set(String key, String value) {
            if (value == null) {
                p.remove(key);
            } else {
                p.setProperty(key, value);
            }
        }

        byte[] bytes(String key) {
            String v = p.getProperty(key);
            return v == null ? null : Hex.decode(v);
        }

        void put(String key, byte[] value) {
            set(key, value == null ? null : Hex.toHexString(value));
        }

        static String kind(boolean sign) {
            return sign ? "sign" : "enc";
        }

        byte[] publicKey(boolean sign) {
            return bytes(kind(sign) + ".pub");
        }

        byte[] certificate(boolean sign) {
            return bytes(kind(sign) + ".cert");
        }

        boolean hasPin() {
            return get("pin.hash") != null;
        }

        int retries() {
            return Integer.parseInt(get("pin.retries"));
        }

        private static byte[] pinHash(byte[] salt, String pin) {
            return Gm.sm3(salt, "pin".getBytes(StandardCharsets.US_ASCII), pin.getBytes(StandardCharsets.UTF_8));
        }

        private static byte[] wrapKey(byte[] salt, String pin) {
            return Arrays.copyOf(Gm.sm3(salt, "key".getBytes(StandardCharsets.US_ASCII), pin.getBytes(StandardCharsets.UTF_8)), 16);
        }

        /** Counts a wrong PIN against the retries and saves; a right one sets them back to full. */
        int verifyPin(String pin) throws IOException {
            if (!hasPin()) {
                return SAR_KEYNOTFOUNDERR;
            }
            int left = retries();
            if (left <= 0) {
                return SAR_PINLOCKED;
            }
            boolean right = pin != null && Arrays.constantTimeAreEqual(pinHash(bytes("pin.salt"), pin), bytes("pin.hash"));
            set("pin.retries", String.valueOf(right ? PIN_RETRIES : left - 1));
            save();
            return right ? SAR_OK : SAR_PININCORRECT;
        }

        /** The private key of the pair, unwrapped with a PIN that verifyPin has passed. */
        byte[] privateKey(boolean sign, String pin) {
            byte[] wrapped = bytes(kind(sign) + ".key");
            return wrapped == null ? null : Gm.sm4Ecb(false, wrapKey(bytes("pin.salt"), pin), wrapped);
        }

        void putKeyPair(boolean sign, byte[] d, byte[] pub, String pin) {
            put(kind(sign) + ".key", Gm.sm4Ecb(true, wrapKey(bytes("pin.salt"), pin), d));
            put(kind(sign) + ".pub", pub);
        }

        /** A new PIN: a fresh salt, full retries, and both private keys wrapped again. */
        void setPin(String oldPin, String newPin) {
            byte[] sign = oldPin == null ? null : privateKey(true, oldPin);
            byte[] enc = oldPin == null ? null : privateKey(false, oldPin);
            byte[] salt = Gm.random(16);
            put("pin.salt", salt);
            put("pin.hash", pinHash(salt, newPin));
            set("pin.retries", String.valueOf(PIN_RETRIES));
            if (sign != null) {
                putKeyPair(true, sign, publicKey(true), newPin);
            }
            if (enc != null) {
                putKeyPair(false, enc, publicKey(false), newPin);
            }
        }

        /** salt(16) || PIN hash(32) || wrapped signing key(32) || public key(65). */
        byte[] backup() {
            return Arrays.concatenate(bytes("pin.salt"), bytes("pin.hash"), bytes("sign.key"), bytes("sign.pub"));
        }

        /** SAR_OK, or the code of what is wrong with the backup or the PIN. */
        static int checkBackup(byte[] blob, String pin) {
            if (blob == null || blob.length != 16 + 32 + 32 + 65) {
                return SAR_KEYBACKUPDATAERR;
            }
            byte[] salt = Arrays.copyOfRange(blob, 0, 16);
            if (pin == null || !Arrays.constantTimeAreEqual(pinHash(salt, pin), Arrays.copyOfRange(blob, 16, 48))) {
                return SAR_PININCORRECT;
            }
            byte[] d = Gm.sm4Ecb(false, wrapKey(salt, pin), Arrays.copyOfRange(blob, 48, 80));
            return Arrays.areEqual(Gm.publicOf(d), Arrays.copyOfRange(blob, 80, 145))
                    ? SAR_OK : SAR_KEYBACKUPDATAERR;
        }

        void restore(byte[] blob) {
            put("pin.salt", Arrays.copyOfRange(blob, 0, 16));
            put("pin.hash", Arrays.copyOfRange(blob, 16, 48));
            put("sign.key", Arrays.copyOfRange(blob, 48, 80));
            put("sign.pub", Arrays.copyOfRange(blob, 80, 145));
            set("pin.retries", String.valueOf(PIN_RETRIES));
        }
    }
}
