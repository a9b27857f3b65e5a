/*
 * Draws text with an optional outline. When the stroke is enabled, onDraw paints the text once as
 * a stroke in strokeColor and strokeWidth, then restores fill style and the original colors and
 * paints it again on top. The stroke settings come from styled attributes read in the constructor.
 */
package com.vellerex.textonphotos.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.util.AttributeSet;
import android.widget.TextView;

import app.clipart.AttributeIds;

public class StrokeTextView extends TextView{

	public boolean strokeEnabled = false;
	public float strokeWidth = 0.0f;
	public int strokeColor;

	public StrokeTextView(Context context,AttributeSet attrs) {	
		super(context,attrs);
		// Indexes follow the order of AttributeIds.attributeValues: 0 is the enabled flag, 1 the
		// color (default white), 2 the width.
		TypedArray a = context.obtainStyledAttributes(attrs, AttributeIds.attributeValues);
		strokeEnabled = a.getBoolean(0, false);
		strokeWidth = a.getFloat(2, 0.0f);
		strokeColor = a.getColor(1, Color.WHITE);
		a.recycle();
	}

	public int getStrokeColor() {
		return strokeColor;
	}

	public float getStrokeWidth() {
		return strokeWidth;
	}

	@SuppressLint("DrawAllocation")
	@Override
	public void onDraw(Canvas canvas) 
	{		
		if ( strokeEnabled ) 
		{     
			ColorStateList states = getTextColors();

			setTextColor( strokeColor );
			getPaint().setStrokeJoin(Join.ROUND);
			getPaint().setStrokeCap(Cap.ROUND);     
			getPaint().setPathEffect(new CornerPathEffect(0));
			getPaint().setDither(true);
			getPaint().setStyle( Paint.Style.STROKE );
			getPaint().setStrokeWidth( strokeWidth );

			super.onDraw( canvas );

			// Only the style is reset. Stroke width, join, cap and path effect stay on the paint,
			// and fill drawing ignores them.
			getPaint().setStyle( Paint.Style.FILL );

			setTextColor( states );
		}

		super.onDraw( canvas );
	}

	/**
	 * The setters do not invalidate the view, so a change appears on the next redraw.
	 */
	public void setStrokeColor(int strokeColor) {
		this.strokeColor = strokeColor;
	}

	public void setStrokeWidth(float strokeWidth) {
		this.strokeWidth = strokeWidth;
	}
}
