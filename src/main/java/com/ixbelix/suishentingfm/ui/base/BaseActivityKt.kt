package com.ixbelix.suishentingfm.ui.base
