/*
 * Holds one background style: a background color code and a fact category code, gradient start,
 * center and end colors and an angle kept as strings, an int color array, an alpha, text and
 * button color codes, an int image value and a category name. Values go in through the
 * twelve-argument constructor or the setters and come back unchanged from the matching getters.
 * The class does no conversion or checking of its own.
 */
package com.zenralia.sciencefacts;

public class ImageBackground {
    int _factBackgroundColorCode;
    int _factCategoryCode;
    String _categoryName;
    String _backgroundStartColor;
    String _backgroundEndColor;
    String _backgroundCenterColor;
    String _backgroundColorAngle;
    int _alpha;
    int[] _colors;
    int _imageFileName;
    int _textColorCode;
    int _buttonColorCode;

    /**
     * Leaves every int at 0, and every String and the array at null, until the setters fill them.
     */
    public ImageBackground() {
    }

    /**
     * The parameter order differs from the field order. The image value comes third, then the four
     * gradient strings, colors, alpha, and the text and button codes, with categoryName last.
     * Callers must pass arguments in this order; swapping two ints still compiles but stores the
     * wrong values.
     */
    public ImageBackground(int backgroundColorCode, int factCategoryCode, int imageFileName,
                           String backgroundStartColor, String backgroundEndColor, String backgroundCenterColor, String backgroundColorAngle, int[] colors,
                           int alpha, int textColorCode, int buttonColorCode, String categoryName) {

        this._factBackgroundColorCode = backgroundColorCode;
        this._factCategoryCode = factCategoryCode;
        this._imageFileName = imageFileName;
        this._backgroundStartColor = backgroundStartColor;
        this._backgroundEndColor = backgroundEndColor;
        this._backgroundCenterColor = backgroundCenterColor;
        this._backgroundColorAngle = backgroundColorAngle;
        // The array is stored by reference, not copied. Later changes to the caller's array show
        // through getColors, and getColors hands out this same array.
        this._colors = colors;
        this._alpha = alpha;
        this._textColorCode = textColorCode;
        this._buttonColorCode = buttonColorCode;
        this._categoryName = categoryName;

    }

    /**
     * This getter and setBackgroundColorCode read and write _factBackgroundColorCode; their names
     * drop the field's "fact" prefix.
     */
    public int getBackgroundColorCode() {
        return _factBackgroundColorCode;
    }

    public void setBackgroundColorCode(int _factBackgroundColorCode ) {
        this._factBackgroundColorCode =_factBackgroundColorCode ;
    }

    public int getFactCategoryCode() {
        return _factCategoryCode;
    }

    public void setFactCategoryCode(int _factCategoryCode ) {
        this. _factCategoryCode = _factCategoryCode;
    }

    public int getImageFileName() {
        return _imageFileName;
    }

    public void setImageFileName(int _imageFileName ) {
        this._imageFileName = _imageFileName;
    }

    public String getBackgroundStartColor() {
        return _backgroundStartColor;
    }

    public void setBackgroundStartColor(String _backgroundStartColor ) {
        this._backgroundStartColor = _backgroundStartColor;
    }

    public String getBackgroundEndColor() {
        return _backgroundEndColor;
    }

    public void setBackgroundEndColor(String _backgroundEndColor ) {
        this._backgroundEndColor = _backgroundEndColor;
    }

    public String getBackgroundCenterColor() {
        return _backgroundCenterColor;
    }

    public void setBackgroundCenterColor(String _backgroundCenterColor ) {
        this._backgroundCenterColor = _backgroundCenterColor;
    }

    public String getBackgroundColorAngle() {
        return _backgroundColorAngle;
    }

    public void setBackgroundColorAngle(String _backgroundColorAngle ) {
        this._backgroundColorAngle = _backgroundColorAngle;
    }

    public int[] getColors() {
        return _colors;
    }

    public void setColors(int[] _colors) {
        this._colors = _colors;
    }

    public int getAlpha() {
        return _alpha;
    }

    public void setAlpha(int _alpha) {
        this._alpha = _alpha;
    }

    public int getTextColorCode() {
        return _textColorCode;
    }

    public void setTextColorCode(int _textColorCode) {
        this._textColorCode = _textColorCode;
    }

    public int getButtonColorCode() {
        return _buttonColorCode;
    }

    public void setButtonColorCode(int _buttonColorCode) {
        this._buttonColorCode = _buttonColorCode;
    }

    public String getCategoryName() {
        return _categoryName;
    }

    public void setCategoryName(String _categoryName) {
        this._categoryName = _categoryName;
    }

}
