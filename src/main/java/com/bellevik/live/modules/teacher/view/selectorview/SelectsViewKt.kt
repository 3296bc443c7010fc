package com.bellevik.live.modules.teacher.view.selectorview
