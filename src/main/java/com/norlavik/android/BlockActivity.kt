/*
 * Declares an AppCompatActivity subclass that adds no behavior of its own.
 */
package com.norlavik.android

import androidx.appcompat.app.AppCompatActivity

class BlockActivity : AppCompatActivity()
