/*
 * Dialog that fills itself from a View or, when none was set, from the layout resource id given to
 * setView(int); onCreate makes that choice, so call a setter before the dialog is first shown.
 */
package cn.co.alridor.smartGLINKGRHome.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class LoadDialog extends Dialog {

	private View view;
	
	private int larg;
	
	public LoadDialog(Context context, int theme) {
		super(context, theme);
	}
	public LoadDialog(Context context){
		super(context);
	}
	
	public void setView(View view){
		this.view=view;
	}
	
	public void setView(int larg){
		this.larg=larg;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (view==null) {
			this.setContentView(larg);
		}else {
			this.setContentView(view);
		}
	}
	
}
