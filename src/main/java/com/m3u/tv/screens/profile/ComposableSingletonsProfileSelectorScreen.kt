package com.m3u.tv.screens.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text

// Content of the "Add Profile" card: a centered add icon above its label.
internal val addProfileCardContent: @Composable BoxScope.() -> Unit = { -> Column(modifier = Modifier
.fillMaxSize()
.padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) { Box(modifier = Modifier.size(120.dp), contentAlignment = Alignment.Center) { Icon(imageVector = Icons.Rounded.Add, contentDescription = "Add Profile", modifier = Modifier.size(60.dp), tint = Color(0xFF808080)) }; Spacer(Modifier.height(16.dp)); Text(text = "Add Profile", color = Color(0xFFB0B0B0), fontSize = 18.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center) } }

// Label of the "Manage Profiles" button.
internal val manageProfilesButtonContent: @Composable BoxScope.() -> Unit = { -> Text(text = "Manage Profiles", modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp), color = Color(0xFFB0B0B0), fontSize = 16.sp, fontWeight = FontWeight.Medium) }
