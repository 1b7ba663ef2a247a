/*
 * Builds a rectangle with rounded corners, filled by a top-to-bottom linear gradient: with two
 * colors, the first sits at the top and fades into the second at the bottom.
 */
package com.zenralia.sciencefacts;

import android.graphics.drawable.GradientDrawable;

public class RoundedDrawable extends GradientDrawable{

        public RoundedDrawable( int cornerRadius, int[] colorList){

            setOrientation(Orientation.TOP_BOTTOM);
            setGradientType(LINEAR_GRADIENT);
            setColors(colorList);
            mutate();
            setShape(RECTANGLE);
            setCornerRadius(cornerRadius);
        }

    public void GradientDrawable(){
    }

}
