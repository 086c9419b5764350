/*
 * Fills a triangle with corners at the top-left, bottom-left and top-right of the view in the
 * discount colour, then draws the centred text turned 45 degrees counterclockwise along that
 * diagonal.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.elvevik.fenvolin.R;

public class TriangleTextView extends TextView {
	private Paint paint;

	public TriangleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		setGravity(Gravity.CENTER);
		paint = new Paint();
		paint.setColor(context.getResources().getColor(R.color.discount_bg));
		paint.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		try {
			
			Path path = new Path();
			path.moveTo(0, 0); // 此点为多边形的起点
			path.lineTo(0, getHeight());
			path.lineTo(getWidth(), 0);
			canvas.drawPath(path, paint);

			// Pivoting on the top centre and then shifting left by half the width puts the text
			// centre on the diagonal, near (35, 35) in a 100px square.
			float trans = getWidth() / 2f;
			canvas.translate(-trans, 0);
			canvas.rotate(-45, trans, 0); // 旋转
			super.onDraw(canvas);
			// 旋转回去
			canvas.rotate(45, trans, 0);
			canvas.translate(trans, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
