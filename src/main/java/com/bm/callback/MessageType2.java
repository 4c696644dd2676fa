/*
 * Kinds of message content: emoji, video, audio, image, file, text.
 */
package com.bm.callback;

public enum MessageType2 {
	emoji, file_video, file_audio, file_image, file, text;
}
