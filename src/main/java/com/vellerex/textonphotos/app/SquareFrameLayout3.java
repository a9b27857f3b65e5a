package com.vellerex.textonphotos.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Same square measuring as SquareFrameLayout.
 */
public class SquareFrameLayout3 extends FrameLayout{

	public SquareFrameLayout3(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		// With both sizes zero, children are measured first and the square takes the smaller
		// measured side.
		if(width == 0 && height == 0)
		{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			int size = Math.min(getMeasuredWidth(), getMeasuredHeight());

			setMeasuredDimension(size, size);

			return;
		}

		int size = 0;
		// For example, width 300 and height 0 give 300x300, while 300 and 200 give 200x200.
		if(width == 0 || height == 0)
		{
			// one of the dimensions have not been set, so use the maximum value

			size = Math.max(width, height);
		}
		else
		{
			// both of the dimensions have been specified by the developer, so we want
			// to respect both of them. So we take the smaller of the values to ensure
			// the view will always be square

			size = Math.min(width, height);
		}

		// now that we know which dimensions to use, create a new heightMeasureSpec

		heightMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
		// The same exact spec goes to both axes, so width equals height.
		super.onMeasure(heightMeasureSpec, heightMeasureSpec);
	}
}
