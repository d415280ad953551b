// Stand-in for Luban (top.zibin.luban, PictureSelector's fork): decides which sources are compressed.
package top.zibin.luban;

public interface CompressionPredicate {

    boolean apply(String path);
}
