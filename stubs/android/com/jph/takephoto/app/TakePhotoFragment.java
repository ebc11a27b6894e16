// Stand-in for com.jph.takephoto.app.TakePhotoFragment (TakePhoto, not served): the app's fragments extend it but
// call none of its photo members, so it is the support Fragment itself.
package com.jph.takephoto.app;

import android.support.v4.app.Fragment;

public class TakePhotoFragment extends Fragment {
}
