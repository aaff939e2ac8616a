/*
 * Inflates the logo-and-title layout into this FrameLayout and fills its image and text from the
 * LogoTitleView XML attributes. The setters let code replace either value after construction.
 */
package com.mivofen.ximalaya.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivofen.ximalaya.R;

public class LogoTitleView extends FrameLayout{
	
	private final ImageView logo;
	private final TextView title;

	public LogoTitleView(Context context) {
		this(context, null);
	}

	public LogoTitleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LogoTitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		View view = LayoutInflater.from(context).inflate(R.layout.layout_logo_title, this, true);
		// defStyle is passed as the default style attribute and 0 as the default style resource,
		// so values come from the XML attributes, then the theme style.
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LogoTitleView, defStyle,0);
		
		// If the logo attribute is unset, getDrawable returns null and the image is cleared.
		Drawable image_logo = typedArray.getDrawable(R.styleable.LogoTitleView_logo);
		logo = (ImageView)view.findViewById(R.id.image_logo);
		logo.setImageDrawable(image_logo);
		
		title = (TextView)view.findViewById(R.id.tv_title);
		String title_str = typedArray.getString(R.styleable.LogoTitleView_title);
		// A missing or empty title attribute leaves whatever text the inflated layout already has.
		if (!TextUtils.isEmpty(title_str)) {
			title.setText(title_str);
		}
		
		// Recycled only after every attribute has been read.
		typedArray.recycle();
	}
	
	public void setTitleViewLogo(int res){
		logo.setImageResource(res);
	}
	
	public void setTitleText(String name) {
		title.setText(name);
	}
	
}
