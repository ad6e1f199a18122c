package com.app.fimmtech.fragments;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Line graph shared by the six study graphs. All series are scaled together to the view; the axes
 * carry their min and max values, and each series is drawn as points joined by lines in its own
 * colour.
 */
public class LineGraph extends View {

	ArrayList<float[]> xvalues = new ArrayList<float[]>();
	ArrayList<float[]> yvalues = new ArrayList<float[]>();
	ArrayList<Integer> colors = new ArrayList<Integer>();

	/**
	 * Names written under the points in place of the x min and max, when the x values are only
	 * positions (the pressure drop's flow sections).
	 */
	String[] xlabels;

	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LineGraph(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
		paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
	}

	public void addSeries(float[] x, float[] y, int color) {
		xvalues.add(x);
		yvalues.add(y);
		colors.add(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float minx = Float.MAX_VALUE, maxx = -Float.MAX_VALUE;
		float miny = Float.MAX_VALUE, maxy = -Float.MAX_VALUE;
		for (int s = 0; s < xvalues.size(); s++) {
			for (int i = 0; i < xvalues.get(s).length; i++) {
				minx = Math.min(minx, xvalues.get(s)[i]);
				maxx = Math.max(maxx, xvalues.get(s)[i]);
				miny = Math.min(miny, yvalues.get(s)[i]);
				maxy = Math.max(maxy, yvalues.get(s)[i]);
			}
		}
		// A single value on an axis still gets a range to scale against.
		float rangex = maxx > minx ? maxx - minx : 1;
		float rangey = maxy > miny ? maxy - miny : 1;

		// Room on the left and at the bottom for the axis values.
		float text = paint.getTextSize();
		float left = 5 * text, top = text, right = getWidth() - 2 * text, bottom = getHeight() - 2 * text;

		paint.setColor(Color.BLACK);
		canvas.drawLine(left, top, left, bottom, paint);
		canvas.drawLine(left, bottom, right, bottom, paint);
		canvas.drawText("" + maxy, 0, top + text, paint);
		canvas.drawText("" + miny, 0, bottom, paint);
		if (xlabels == null) {
			canvas.drawText("" + minx, left, bottom + text * 1.5f, paint);
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText("" + maxx, right, bottom + text * 1.5f, paint);
			paint.setTextAlign(Paint.Align.LEFT);
		}

		for (int s = 0; s < xvalues.size(); s++) {
			paint.setColor(colors.get(s));
			float lastx = 0, lasty = 0;
			for (int i = 0; i < xvalues.get(s).length; i++) {
				float px = left + (xvalues.get(s)[i] - minx) / rangex * (right - left);
				float py = bottom - (yvalues.get(s)[i] - miny) / rangey * (bottom - top);
				canvas.drawCircle(px, py, text / 3, paint);
				if (i > 0) {
					canvas.drawLine(lastx, lasty, px, py, paint);
				}
				if (xlabels != null) {
					paint.setTextAlign(Paint.Align.CENTER);
					canvas.drawText(xlabels[i], px, bottom + text * 1.5f, paint);
					paint.setTextAlign(Paint.Align.LEFT);
				}
				lastx = px;
				lasty = py;
			}
		}
	}
}
