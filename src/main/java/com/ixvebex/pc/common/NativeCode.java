/*
 * Holds a single, lazily created instance exposing the native getKey method. The static block
 * loads the "code" library when the class is first initialized.
 */
package com.ixvebex.pc.common;

public class NativeCode {

    public native String getKey(int num,String packagename);

    /**
     * 加载apIKey的so动态库
     */
    static {
        System.loadLibrary("code");
    }

    private static volatile NativeCode instance;
    public static NativeCode getInstance(){
        if(instance == null){
            synchronized (NativeCode.class){
                if(instance == null){
                    instance = new NativeCode();
                }
            }
        }
        return instance;
    }
}
