// Stand-in for EasyImage's picture sources.
package pl.aprilapps.easyphotopicker;

public enum MediaSource {
    CAMERA_IMAGE,
    GALLERY
}
