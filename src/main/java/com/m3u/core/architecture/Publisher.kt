package com.m3u.core.architecture

/**
 * Facts about the running app that the player and the settings read; bound app-wide to the
 * app module's implementation.
 */
interface Publisher
