package com.bellevik.live.modules.main.message
