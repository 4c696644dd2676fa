/*
 * Lets the user pick where a new avatar comes from, from the choice list that ProfileEditActivity
 * shows. It starts the matching activity for a result through the profile activity and then closes
 * the list dialog.
 */
package com.bm.ui.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.bm.util.Util;

import java.io.File;

final class AvatarSourceListener implements DialogInterface.OnClickListener
{
  final ProfileEditActivity profileEditActivity;

  AvatarSourceListener(ProfileEditActivity paramProfileEditActivity)
  {
    this.profileEditActivity = paramProfileEditActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Index 0 is the camera and index 1 is the image picker. Any other index starts nothing, but
    // the dialog is still dismissed below.
    switch (paramInt)
    {
    case 0:
    {
      // Take a new photo with the camera
      Intent localIntent2 = new Intent("android.media.action.IMAGE_CAPTURE");
      // The camera writes its image straight to this file. When request 16 comes back,
      // onActivityResult reads the same path from getAvatarFilePath.
      File localFile2 = new File(this.profileEditActivity.getAvatarFilePath());
      // Creates the parent directories first, so the camera has somewhere to write the file.
      Util.ensureFilePath(localFile2.getPath());
      localIntent2.putExtra("output", Uri.fromFile(localFile2));
      this.profileEditActivity.startActivityForResult(localIntent2, 16);
      break;
    }
    case 1:
    {
      // Pick an existing image
      Intent localIntent1 = new Intent("android.intent.action.GET_CONTENT");
      localIntent1.addCategory("android.intent.category.OPENABLE");
      localIntent1.setType("image/*");
      localIntent1.putExtra("return-data", true);
      // The result comes back under request code 32, and ProfileEditActivity then sends the chosen
      // image on to be cropped.
      this.profileEditActivity.startActivityForResult(localIntent1, 32);
      break;
    }
    default:
      break;
    }
    paramDialogInterface.dismiss();
  }
}
