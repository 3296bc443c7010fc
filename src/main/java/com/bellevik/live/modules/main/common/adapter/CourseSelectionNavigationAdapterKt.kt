package com.bellevik.live.modules.main.common.adapter
