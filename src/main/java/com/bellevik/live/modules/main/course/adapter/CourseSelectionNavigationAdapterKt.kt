package com.bellevik.live.modules.main.course.adapter
