package com.bellevik.live.modules.main.me.adapter
