/*
 * Lists of MIME type strings for video, audio and image files, one function per kind; each call
 * builds a new mutable list, so callers can change it without affecting later calls.
 */
package br.com.gardania.redesabesp.common.extension

import java.util.ArrayList

fun videoTypes(): ArrayList<String> = arrayListOf("video/x-msvideo", "video/mpeg", "video/ogg", "video/webm",
    "video/3gpp", "video/3gpp2", "video/mp4")

fun audioTypes(): ArrayList<String> = arrayListOf("audio/m4a", "audio/aac", "audio/midi", "audio/x-midi", "audio/ogg",
    "audio/wav", "audio/webm", "audio/3gpp", "audio/3gpp2", "audio/3gp")

fun imageTypes(): ArrayList<String> = arrayListOf("image/jpeg", "image/png", "image/gif", "image/bmp", "image/webp")
