package com.ixbelix.suishentingfm.ui.widget
