// Stand-in for EasyImage's callback base: every answer is optional to handle.
package pl.aprilapps.easyphotopicker;

import java.io.File;
import java.util.List;

public abstract class DefaultCallback implements EasyImage.Callbacks {
    @Override
    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
    }

    @Override
    public void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type) {
    }

    @Override
    public void onCanceled(EasyImage.ImageSource source, int type) {
    }

    @Override
    public void onImagePickerError(Throwable error, MediaSource source) {
    }

    @Override
    public void onMediaFilesPicked(MediaFile[] imageFiles, MediaSource source) {
    }

    @Override
    public void onCanceled(MediaSource source) {
    }
}
