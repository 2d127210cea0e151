// Stand-in for a library cache that ByteBufferReader creates once; it only keeps its size.
package common;

public final class CacheHolder {
    public static CacheHolder instance;

    public final int size;

    public CacheHolder(int size) {
        this.size = size;
    }
}
