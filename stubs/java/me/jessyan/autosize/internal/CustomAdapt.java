// Stand-in for AndroidAutoSize's CustomAdapt (me.jessyan.autosize.internal): the design size an
// activity asks for.
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    boolean isBaseOnWidth();

    float getSizeInDp();
}
