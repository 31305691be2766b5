/*
 * Password masking that shows every character of the source as '*' while keeping its length, so
 * the field displays one star per typed character.
 */
package cn.co.alridor.smartGLINKGRHome.util;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class MyPasswordTransformationMethod extends PasswordTransformationMethod {

	@Override
	public CharSequence getTransformation(CharSequence source, View view) {
		return new PasswordCharSequence(source);
	}

	private class PasswordCharSequence implements CharSequence {
		
		private CharSequence sequence;

		public PasswordCharSequence(CharSequence sequence) {
			super();
			this.sequence = sequence;
		}
		
		@Override
		public int length() {
			return sequence.length();
		}

		/**
		 * Wraps the sub-range again, so slices taken for drawing stay masked too.
		 */
		@Override
		public CharSequence subSequence(int start, int end) {
			return new PasswordCharSequence(sequence.subSequence(start, end));
		}

		@Override
		public char charAt(int index) {
			return '*';
		}
		
	}

}
