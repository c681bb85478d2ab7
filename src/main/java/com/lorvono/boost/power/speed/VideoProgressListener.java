/*
 * Receives int progress updates during video playback, and a call when the video ends.
 */
package com.lorvono.boost.power.speed;

public interface VideoProgressListener {
  void onProgress(int progress);
  void onVideoEnded();
}
