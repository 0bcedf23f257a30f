/*
 * Describes an image target that has no view. Size and scale type come from the fixed values given
 * at construction, nothing is displayed, and both setters report success.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.dcloudimageloader.core.assist.ViewScaleType;

import assist.ImageSize;

public class ImageAwareAdapter implements ImageAware {

	protected final ImageSize sizeSource;
	protected final ViewScaleType scaleType;

	public ImageAwareAdapter(ImageSize sizeSource, ViewScaleType scaleType) {
		this.sizeSource = sizeSource;
		this.scaleType = scaleType;
	}

	@Override
	public int getWidth() {
		return sizeSource.getWidth();
	}

	@Override
	public int getHeight() {
		return sizeSource.getHeight();
	}

	@Override
	public ViewScaleType getScaleType() {
		return scaleType;
	}

	@Override
	public View getView() {
		return null;
	}

	@Override
	public int getId() {
		// Object's identity hash is used, so each adapter usually gets its own id even when sizes
		// match.
		return super.hashCode();
	}

	@Override
	public boolean isCollected() {
		return false;
	}

	@Override
	public boolean setImageBitmap(Bitmap bitmap) {
		return true;
	}

	@Override
	public boolean setImageDrawable(Drawable drawable) {
		return true;
	}
}
