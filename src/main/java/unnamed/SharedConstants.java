/*
 * Interface fields are implicitly public static final, so each boxed number, scratch point, scale
 * holder and color filter here is one instance shared by all code that uses the interface.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.PointF;

import com.airbnb.lottie.value.ScaleXY;

public interface SharedConstants {
    Integer INT_FOUR = 4;
    Integer INT_ONE = 1;
    Integer INT_THREE = 3;
    Integer INT_TWO = 2;
    /**
     * The PointF scratch objects are mutable, so a write by one caller changes them for every
     * other user.
     */
    PointF pointScratchA = new PointF();
    PointF pointScratchB = new PointF();
    Float floatFifteen = 15.0f;
    Float floatSixteen = 16.0f;
    PointF pointScratchC = new PointF();
    PointF pointScratchD = new PointF();
    Float floatZero = 0.0f;
    PointF pointScratchE = new PointF();
    ScaleXY scratchHolder = new ScaleXY();
    Float floatOne = 1.0f;
    /**
     * Both defaults hold 0.0f, each in an object of its own, as floatZero does.
     */
    Float floatDefaultA = new Float(0.0f);
    Float floatDefaultB = new Float(0.0f);
    Float floatTwo = 2.0f;
    Float floatThree = 3.0f;
    Float floatFour = 4.0f;
    Float floatFive = 5.0f;
    Float floatSix = 6.0f;
    Float floatSeven = 7.0f;
    Float floatEight = 8.0f;
    Float floatNine = 9.0f;
    Float floatTen = 10.0f;
    Float floatEleven = 11.0f;
    Float floatTwelve = 12.0f;
    Float floatTwelvePointOne = 12.1f;
    Float floatThirteen = 13.0f;
    Float floatFourteen = 14.0f;
    ColorFilter colorFilterScratch = new ColorFilter();
    /**
     * A zero-length array that all users share.
     */
    Integer[] emptyIntegerArray = new Integer[0];
}
