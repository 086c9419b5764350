// Part of the stand-in server (not app code): the Java twin of the transform that the safe-so
// stand-in (stubs/native/safe-so.c) applies in SafeUtil.encryptRequestData/decryptRequestData.
// Each byte is XORed with the top byte of a 32-bit LCG seeded by the FNV-1a hash of the key's UTF-16
// units; applying it twice with the same key gives the input back.
package stubserver;

public final class SafeCodec {
    private SafeCodec() {
    }

    public static byte[] apply(byte[] src, String key) {
        int s = 0x811c9dc5;
        for (int i = 0; i < key.length(); i++) {
            s ^= key.charAt(i);
            s *= 16777619;
        }
        byte[] out = new byte[src.length];
        for (int i = 0; i < src.length; i++) {
            s = s * 1664525 + 1013904223;
            out[i] = (byte) (src[i] ^ (s >>> 24));
        }
        return out;
    }
}
