package com.bellevik.live.modules.teacher.ui.dialog
